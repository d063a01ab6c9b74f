/*
 * Callback carrying an integer id list, the hatirlaticiZamani string, and separate saat and dakika
 * ints.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import java.util.List;

public interface hatirlaticiTiklama {

    void onItemClick(List<Integer> notId, String hatirlaticiZamani, int saat, int dakika);
}
