/*
 * An immutable pair of asset paths, one regular and one bold, that fontYukle loads into Typefaces.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

class yazTipiListesi {

    private final String yaziTipi;
    private final String yaziTipiKalin;

    public yazTipiListesi(String yaziTipi, String yaziTipiKalin) {

        this.yaziTipi = yaziTipi;
        this.yaziTipiKalin = yaziTipiKalin;

    }

    public String getYaziTipi() {
        return yaziTipi;
    }

    public String getYaziTipiKalin() {
        return yaziTipiKalin;
    }
}
