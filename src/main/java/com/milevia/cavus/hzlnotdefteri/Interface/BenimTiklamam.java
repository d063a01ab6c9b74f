/*
 * Callback carrying an id list and an int code; the theme picker sends null and 1.
 */
package com.milevia.cavus.hzlnotdefteri.Interface;

import java.util.List;

public interface BenimTiklamam {

    void onItemClick(List<Integer> notId, int sonuc);
}
