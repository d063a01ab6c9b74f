/*
 * Holds one selectable option: renk is its value (a color string, or in the option lists a font
 * name or size), onay is a flag fixed at construction, and setId can replace id.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

public class renkListesi {
    private final String renk;
    private boolean onay;
    private String id;

    public String getRenk() {
        return renk;
    }

    public Boolean getOnay() {
        return onay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public renkListesi(String renk, boolean onay, String id) {
        this.renk = renk;
        this.onay = onay;
        this.id =id;
    }
}
