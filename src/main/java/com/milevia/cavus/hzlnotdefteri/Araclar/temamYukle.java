/*
 * Maps a stored theme id to both its colours and its style. getThemeList builds one entry for each
 * id from 0 to 9, used to show swatches. getThemeId turns the same id into the style resource to
 * apply. The two tables run in parallel, so entry n of the list and element n of stiller must
 * describe the same theme.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import com.milevia.cavus.hzlnotdefteri.Listeler.temaList;
import com.milevia.cavus.hzlnotdefteri.R;

import java.util.ArrayList;

/**
 * The themes in id order: the position in getThemeList is the id stored under "tema_rengi".
 */
public class temamYukle {

    /**
     * Indexed by theme id. A new theme needs a style here and a matching list entry at the same
     * position.
     */
    private static final int[] stiller = {
            R.style.AppTheme_Tema0, R.style.AppTheme_Tema1, R.style.AppTheme_Tema2, R.style.AppTheme_Tema3,
            R.style.AppTheme_Tema4, R.style.AppTheme_Tema5, R.style.AppTheme_Tema6, R.style.AppTheme_Tema7,
            R.style.AppTheme_Tema8, R.style.AppTheme_Tema9};

    /**
     * Builds a new list on each call, so a caller that changes the list does not affect later
     * callers.
     */
    public static ArrayList<temaList> getThemeList() {
        ArrayList<temaList> temalar = new ArrayList<>();
        temalar.add(new temaList(0, R.color.tema0Primary, R.color.tema0PrimaryDark, R.color.tema0Accent));
        temalar.add(new temaList(1, R.color.tema1Primary, R.color.tema1PrimaryDark, R.color.tema1Accent));
        temalar.add(new temaList(2, R.color.tema2Primary, R.color.tema2PrimaryDark, R.color.tema2Accent));
        temalar.add(new temaList(3, R.color.tema3Primary, R.color.tema3PrimaryDark, R.color.tema3Accent));
        temalar.add(new temaList(4, R.color.tema4Primary, R.color.tema4PrimaryDark, R.color.tema4Accent));
        temalar.add(new temaList(5, R.color.tema5Primary, R.color.tema5PrimaryDark, R.color.tema5Accent));
        temalar.add(new temaList(6, R.color.tema6Primary, R.color.tema6PrimaryDark, R.color.tema6Accent));
        temalar.add(new temaList(7, R.color.tema7Primary, R.color.tema7PrimaryDark, R.color.tema7Accent));
        temalar.add(new temaList(8, R.color.tema8Primary, R.color.tema8PrimaryDark, R.color.tema8Accent));
        temalar.add(new temaList(9, R.color.tema9Primary, R.color.tema9PrimaryDark, R.color.tema9Accent));
        return temalar;
    }

    /**
     * There is no range check: an id below 0 or above 9 throws ArrayIndexOutOfBoundsException.
     */
    public static int getThemeId(int temaId) {
        return stiller[temaId];
    }
}
