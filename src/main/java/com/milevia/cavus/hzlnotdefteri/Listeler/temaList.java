/*
 * Holds one theme entry as three int colors and an int id; the colors are fixed at construction,
 * while setId can change the id. The constructor takes colorPrimaryDark before colorAccent, unlike
 * the field order, so callers must follow the parameter order when building entries.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

public class temaList {
    private final int colorPrimary;
    private final int colorAccent;
    private final int colorPrimaryDark;
    private int id;

    public temaList(int id, int colorPrimary, int colorPrimaryDark, int colorAccent) {
        this.colorPrimary = colorPrimary;
        this.colorAccent = colorAccent;
        this.colorPrimaryDark = colorPrimaryDark;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }
}
