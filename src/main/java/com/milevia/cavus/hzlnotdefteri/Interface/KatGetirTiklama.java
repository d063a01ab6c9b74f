/*
 * Callback that hands a list of kategoriListesi entries to its implementer.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;

import java.util.List;

public interface KatGetirTiklama {

    void onItemClick(List<kategoriListesi> kategoriListesis);
}
