/*
 * Holds the database name and version, the table and column names, and the CREATE TABLE statements
 * for the three tables that the adaptor reads and writes. Each statement uses IF NOT EXISTS, so
 * running it again leaves an existing table in place.
 */
package com.milevia.cavus.hzlnotdefteri.Veritabani;

public class VeritabaniDegiskenleri {
    static final String DB_NAME = "VeritabaniNotlar";
    /**
     * Raising this number changes the version the helper reports when it opens the database.
     */
    static final int DB_VERSION = 110;

    static final String SSS_TABLO="sss_tablo";
    static final String SSS_ID="sss_id";
    static final String SSS_KAYDEDILDIMI="sss_kaydedildimi";
    static final String SSS_DEGER="sss_deger";
    /**
     * This table has no primary key; the adaptor addresses its row by sss_id=0 and reads the first
     * row it finds.
     */
    static final String SSS_TABLO_OLUSTUR = "CREATE TABLE IF NOT EXISTS sss_tablo(" + SSS_ID + " INTEGER NOT NULL," + SSS_KAYDEDILDIMI +
            " INTEGER NOT NULL," +
            SSS_DEGER + " TEXT NOT NULL)";

    static final String STILLER_TABLO = "stiller_tablo";
    static final String STILLER_ID = "stiller_id";
    static final String STILLER_AD = "stiller_ad";
    static final String STILLER_YAZI_TIPI="stil_yazitipi";
    static final String STILLER_YAZI_RENGI="stil_yazirengi";
    static final String STILLER_ARKAPLAN_RENGI="stil_arkaplanrengi";
    static final String STILLER_YAZI_BOYUTU="stil_yaziboyutu";
    static final String STILLER_VARSAYILAN="stiller_varsayilan";
    /**
     * The column order here differs from the adaptor's projections, which is harmless because rows
     * are read by projection index.
     */
    static final String STILLER_TABLO_OLUSTUR = "CREATE TABLE IF NOT EXISTS stiller_tablo(" + STILLER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            STILLER_AD + " TEXT NOT NULL, " +
            STILLER_YAZI_TIPI + " INTEGER NOT NULL, " +
            STILLER_YAZI_BOYUTU + " INTEGER NOT NULL, " +
            STILLER_ARKAPLAN_RENGI + " INTEGER NOT NULL, " +
            STILLER_YAZI_RENGI + " INTEGER NOT NULL, " +
            STILLER_VARSAYILAN + " INTEGER NOT NULL)";

    static final String NOTLAR_TABLO="notlar_tablo";
    static final String NOT_ID="not_id";
    static final String NOT_BASLIK="not_baslik";
    static final String NOT_ICERIK="not_icerik";
    static final String NOT_EKLENME_TARIH="not_bilgiler_eklenme_tarih";
    static final String NOT_GUNCELLENME_TARIH="not_bilgiler_guncellenme_tarih";
    static final String NOT_STIL_ID="not_stil_id";
    static final String NOT_SABITLE="not_sabitle";
    static final String NOT_ARSIV="not_arsiv";
    static final String NOT_USTUNUCIZ="not_ustunuciz";
    static final String NOT_COPKUTUSU="not_copkutusu";
    static final String NOT_SIFRE="not_sifre";
    /**
     * The style column is TEXT, so integer style ids written by the adaptor are stored as text and
     * compared as text, for example "-1" for notes whose style was removed.
     */
    static final String NOTLAR_TABLO_OLUSTUR = "CREATE TABLE IF NOT EXISTS notlar_tablo(" + NOT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            NOT_ICERIK + " TEXT NOT NULL, " +
            NOT_BASLIK + " TEXT NOT NULL, " +
            NOT_EKLENME_TARIH + " TEXT NOT NULL, " +
            NOT_GUNCELLENME_TARIH + " TEXT NOT NULL, " +
            NOT_SABITLE + " INTEGER NOT NULL, " +
            NOT_ARSIV + " INTEGER NOT NULL, " +
            NOT_USTUNUCIZ + " INTEGER NOT NULL, " +
            NOT_COPKUTUSU + " INTEGER NOT NULL, " +
            NOT_SIFRE + " INTEGER NOT NULL, " +
            NOT_STIL_ID + " TEXT NOT NULL)";


}
