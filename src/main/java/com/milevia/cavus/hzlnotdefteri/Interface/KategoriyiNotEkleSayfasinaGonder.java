/*
 * Callback that passes a list of kategoriListesi entries on to its implementer.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;

import java.util.List;

public interface KategoriyiNotEkleSayfasinaGonder {

    void onItemClick(List<kategoriListesi> kategoriListesis);
}
