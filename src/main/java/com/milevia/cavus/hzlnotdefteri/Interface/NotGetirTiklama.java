/*
 * Callback that delivers a list of notlarListesi entries to its implementer.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;

import java.util.List;

public interface NotGetirTiklama {

    void onItemClick(List<notlarListesi> notlarListesis);
}
