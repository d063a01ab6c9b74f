/*
 * Reads the saved preferences into fields once, in the constructor, and uses defaults for missing
 * keys; a negative theme id also falls back to 9, and later preference changes need a new
 * instance.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class ayarlariYukle {
    Context con;

    public int temaId;
    public int varsayilanSay;
    public boolean geceModu;
    public int gorunum;
    public int siralama;
    public static boolean uzun_notlari_kirp;

    public ayarlariYukle(Context con) {
        this.con = con;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
        temaId = prefs.getInt("tema_rengi", 9);
        // acilis_sayfasi is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException.
        varsayilanSay = Integer.parseInt(prefs.getString("acilis_sayfasi", "0"));
        geceModu = prefs.getBoolean("gece_modu", false);
        gorunum = prefs.getInt("gorunum", 0);
        siralama = prefs.getInt("siralama", 4);
        // uzun_notlari_kirp is static, so each new instance overwrites the value that every other
        // reader sees.
        uzun_notlari_kirp = prefs.getBoolean("uzun_notlari_kirp", true);
        if (temaId < 0) {
            temaId = 9;
        }
    }
}
