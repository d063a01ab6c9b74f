/*
 * Holds four values set once in the constructor, infoBaslik, infoIcerik, id and tiklama, each
 * exposed through a getter; the fields are package-private and not final, so code in the same
 * package can still change them.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

public class infoListesi {

    String infoBaslik;
    String infoIcerik;
    int id;
    String tiklama;

    public infoListesi(String infoBaslik, String infoIcerik, int id, String tiklama) {
        this.infoBaslik = infoBaslik;
        this.infoIcerik = infoIcerik;
        this.id = id;
        this.tiklama = tiklama;
    }

    public String getInfoBaslik() {
        return infoBaslik;
    }

    public String getInfoIcerik() {
        return infoIcerik;
    }

    public int getId() {
        return id;
    }

    public String getTiklama() {
        return tiklama;
    }
}
