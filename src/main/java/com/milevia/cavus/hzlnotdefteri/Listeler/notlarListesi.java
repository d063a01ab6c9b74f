/*
 * Holds one note as plain fields filled by the constructor and read through getters. not, stilId
 * and notSifre can be changed through setters. notBaslik, eklenmeTarih, guncellemeTarih, sabitle
 * and ustunuCiz are final, and id has no setter.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

public class notlarListesi {

    private String not;
    private final String notBaslik;
    private String id;
    private final int sabitle;
    private final int ustunuCiz;
    private int stilId;
    private final String eklenmeTarih, guncellemeTarih;
    private int notSifre;

    /**
     * The arguments are positional, and several ints sit next to each other (stilId, sabitle,
     * arsiv, ustunuCiz, then copKutusu and notSifre after notBaslik). Swapping two of them still
     * compiles, so a mistake in their order shows up only as wrong values.
     */
    public notlarListesi(String id, String not, String eklenmeTarih, String guncellemeTarih, int stilId, int sabitle, int arsiv, int ustunuCiz, String notBaslik, int copKutusu, int notSifre) {

        this.id =id;
        this.not = not;
        this.notBaslik = notBaslik;
        this.eklenmeTarih = eklenmeTarih;
        this.guncellemeTarih = guncellemeTarih;
        this.stilId = stilId;
        this.sabitle = sabitle;
        this.ustunuCiz = ustunuCiz;
        this.notSifre = notSifre;
    }

    public String getNot() {
        return not;
    }

    public int getNotSifre() {
        return notSifre;
    }

    public String getNotBaslik() {
        return notBaslik;
    }

    public String getId() {
        return id;
    }

    public int getSabitle() {
        return sabitle;
    }

    public int getUstunuCiz() {
        return ustunuCiz;
    }

    public int getStilId() {
        return stilId;
    }

    public String getEklenmeTarih() {
        return eklenmeTarih;
    }

    public String getGuncellemeTarih() {
        return guncellemeTarih;
    }

    public void setStilId(int stilId) {
        this.stilId = stilId;
    }

    public void setNotSifre(int notSifre) {
        this.notSifre = notSifre;
    }

    public void setNot(String not) {
        this.not = not;
    }
}
