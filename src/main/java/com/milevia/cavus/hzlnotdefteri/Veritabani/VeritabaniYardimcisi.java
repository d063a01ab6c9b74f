/*
 * Opens the app's SQLite database under a fixed name at schema version 110 and builds its three
 * tables: notes, text styles and sss_tablo. Creating the schema also writes default values into
 * the app's default SharedPreferences and seeds sss_tablo with one row. Any version change drops
 * all three tables and rebuilds them through the same create path, so stored notes and styles do
 * not survive an upgrade.
 */
package com.milevia.cavus.hzlnotdefteri.Veritabani;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.List;

public class VeritabaniYardimcisi extends SQLiteOpenHelper{

    final static String veritabani = "VeritabaniNotlar";

    List<String> yorumlar,kategori;

    /**
     * Kept from the constructor because onCreate receives only the database, yet needs a Context
     * to reach SharedPreferences.
     */
    Context con;

    public VeritabaniYardimcisi(Context context) {
        // No cursor factory is passed. Changing 110 makes the next open run onUpgrade, which
        // discards every stored note and style.
        super(context, veritabani, null, 110);
        this.con = context;
    }

    /**
     * Writes fixed values for each listed key, overwriting anything the user had chosen; apply()
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    private void ayarlariYukle(Context con){
        HashSet<String> web = new HashSet<>();


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("tema_rengi",0);
        editor.putStringSet("otomatik_web",web);
        editor.putString("acilis_sayfasi","0");
        editor.putBoolean("gece_modu",true);
        editor.putInt("gorunum",0);
        editor.putInt("siralama",4);
        editor.putBoolean("uzun_notlari_kirp",true);
        editor.apply();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {
            // The flag columns such as not_sabitle, not_arsiv and not_copkutusu are INTEGER NOT
            // NULL with no default, so every insert into this table must supply each of them.
            String notlar_tablo = "CREATE TABLE IF NOT EXISTS notlar_tablo(" +
                    "not_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "not_icerik TEXT NOT NULL, " +
                    "not_baslik TEXT NOT NULL, " +
                    "not_bilgiler_eklenme_tarih TEXT NOT NULL, " +
                    "not_bilgiler_guncellenme_tarih TEXT NOT NULL, " +
                    "not_sabitle INTEGER NOT NULL, " +
                    "not_arsiv INTEGER NOT NULL, " +
                    "not_ustunuciz INTEGER NOT NULL, " +
                    "not_copkutusu INTEGER NOT NULL, " +
                    "not_sifre INTEGER NOT NULL, " +
                    "not_stil_id TEXT NOT NULL)";

            sqLiteDatabase.execSQL(notlar_tablo);


            String stiller_tablo = "CREATE TABLE IF NOT EXISTS stiller_tablo(" +
                    "stiller_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "stiller_ad TEXT NOT NULL, " +
                    "stil_yazitipi INTEGER NOT NULL, " +
                    "stil_yaziboyutu INTEGER NOT NULL, " +
                    "stil_arkaplanrengi INTEGER NOT NULL, " +
                    "stil_yazirengi INTEGER NOT NULL, " +
                    "stiller_varsayilan INTEGER NOT NULL)";

            sqLiteDatabase.execSQL(stiller_tablo);


            // sss_tablo has no primary key, so nothing in the schema stops duplicate sss_id rows.
            String sss_tablo = "CREATE TABLE IF NOT EXISTS sss_tablo(" +
                    "sss_id INTEGER NOT NULL," +
                    "sss_kaydedildimi INTEGER NOT NULL," +
                    "sss_deger TEXT NOT NULL)";

            sqLiteDatabase.execSQL(sss_tablo);

            // Because onUpgrade also calls onCreate, user settings are reset on first install and
            // again on every version change.
            ayarlariYukle(con); //varsayilan ayarlari SharedPreferences'a yaziyoruz

            /* en son degerleri ekleyelim */
            ContentValues veriEkle = new ContentValues();

            veriEkle.put("sss_id",0);
            veriEkle.put("sss_deger","");
            veriEkle.put("sss_kaydedildimi",0);
            sqLiteDatabase.insert("sss_tablo",null,veriEkle);

        }catch (Exception ex){

        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No foreign keys link these tables, so the drop order does not matter; onCreate then
        // rebuilds them empty and re-seeds sss_tablo and the preferences.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notlar_tablo");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS stiller_tablo");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS sss_tablo");
        onCreate(sqLiteDatabase);
    }
}
