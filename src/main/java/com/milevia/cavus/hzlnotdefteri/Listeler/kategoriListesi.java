/*
 * Category style value: id, stillerAd and the int settings yaziTipi, yaziRengi, arkaPlanRengi,
 * yaziBoyutu and varsayilan are final and fixed by the constructor, with a getter for each.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

public class kategoriListesi {

    private final int id;

    private final String stillerAd;

    private final int yaziTipi;

    private final int yaziRengi;

    private final int arkaPlanRengi;

    private final int yaziBoyutu;

    private final int varsayilan;

    /**
     * The only mutable field; every new instance starts with it false, and callers change it
     * through setOnay.
     */
    private boolean onay;

    public kategoriListesi(int id, String stillerAd, int yaziTipi, int yaziRengi, int arkaPlanRengi, int yaziBoyutu, int varsayilan) {
        this.id = id;
        this.stillerAd = stillerAd;
        this.yaziTipi = yaziTipi;
        this.yaziRengi = yaziRengi;
        this.arkaPlanRengi = arkaPlanRengi;
        this.yaziBoyutu = yaziBoyutu;
        this.varsayilan = varsayilan;
        this.onay = false;
    }

    public int getArkaPlanRengi() {
        return arkaPlanRengi;
    }

    public int getVarsayilan() {
        return varsayilan;
    }

    public String getStillerAd() {
        return stillerAd;
    }

    public int getYaziRengi() {
        return yaziRengi;
    }

    public int getId() {
        return id;
    }

    public int getYaziBoyutu() {
        return yaziBoyutu;
    }

    public int getYaziTipi() {
        return yaziTipi;
    }

    public void setOnay(boolean onay) {
        this.onay = onay;
    }

    public boolean getOnay() {
        return onay;
    }
}
