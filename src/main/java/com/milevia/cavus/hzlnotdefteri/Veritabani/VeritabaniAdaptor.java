/*
 * Wraps one SQLite database holding notes, styles and a single stored value, turning method calls
 * into inserts, updates, deletes and queries, and turning rows into kategoriListesi or
 * notlarListesi objects. Callers build it with a Context, call VbAc to open the writable database
 * into the shared db field, use the other methods, then call VbKapat. Styles and notes are linked
 * through the note's style id column, so deleting styles reassigns their notes to the current
 * default style. When a note is flagged as encrypted, its content (and, on insert, its title) goes
 * through Crypter before storage, so reads return the stored ciphertext. Most methods catch
 * exceptions and fall back to an empty list, "", false or 0.
 */
package com.milevia.cavus.hzlnotdefteri.Veritabani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;

import java.util.ArrayList;
import java.util.List;

public class VeritabaniAdaptor {
    /**
     * Replaced by a fresh Crypter on each call that encrypts or decrypts; it is not shared between
     * calls.
     */
    Crypter cry;
    /**
     * Null until VbAc succeeds; every query and update method reads this field, so VbAc must run
     * before them.
     */
    SQLiteDatabase db;
    /**
     * Kept so that each Crypter can be built with the same Context as the helper.
     */
    Context context;
    VeritabaniYardimcisi yardimci;

    public VeritabaniAdaptor(Context ctx){
        this.context=ctx;
        // Only creates the helper; the database itself is opened later by VbAc.
        yardimci=new VeritabaniYardimcisi(context);
    }

    /**
     * Returns this so that opening can be chained with the constructor, as in new
     * VeritabaniAdaptor(ctx).VbAc().
     */
    public VeritabaniAdaptor VbAc() {
        try {
            // If this throws SQLException, the exception is caught and db keeps its previous value
            // (null on the first call).
            db = yardimci.getWritableDatabase();

        } catch (SQLException sql) {

        }

        return this;
    }

    public void VbKapat() {
        try {
            // Closing the helper closes the database that VbAc opened; db still points at it
            // afterwards, so VbAc must be called again before further use.
            yardimci.close();

        } catch (SQLException sql) {

        }
    }

    /**
     * Writes the given value into the row whose sss_id is 0 and sets its saved flag to 1.
     */
    public boolean sssGuncelle(String gelenSN){
        boolean snKaydedildimi=false;
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.SSS_DEGER, gelenSN);
            degerler.put(VeritabaniDegiskenleri.SSS_KAYDEDILDIMI, 1);
            // The row count returned by update is not checked, so the method still returns true
            // when no row has id 0.
            db.update(VeritabaniDegiskenleri.SSS_TABLO, degerler, VeritabaniDegiskenleri.SSS_ID+"=0",null);
            snKaydedildimi=true;
        }catch(Exception e){

        }
        return snKaydedildimi;
    }

    /**
     * Returns the value column of the last row the query visits, or "" when the table is empty or
     * the query fails.
     */
    public String sssGonder(){
        String sn="";
        String [] sutunlar = {VeritabaniDegiskenleri.SSS_DEGER};
        Cursor cursor;
        try{
            cursor = db.query(VeritabaniDegiskenleri.SSS_TABLO, sutunlar,null,null,null,null,null,null);
            // Each row overwrites sn, so with several rows only the last one read is kept.
            while (cursor.moveToNext()){
                sn= cursor.getString(0);
            }
            cursor.close();
        }catch(Exception e){}
        return sn;
    }

    /**
     * Reads only the first row. An empty table gives false.
     */
    public boolean sssKaydedildiMi(){
        boolean snKaydedildimi=false;
        String [] sutunlar = {VeritabaniDegiskenleri.SSS_KAYDEDILDIMI};
        Cursor cursor;
        try{
            cursor = db.query(VeritabaniDegiskenleri.SSS_TABLO, sutunlar,null,null,null,null,null,null);
            // moveToPosition(0) is false on an empty cursor, and the && stops getInt from being
            // called on it.
            if(cursor.moveToPosition(0) && 1==cursor.getInt(0)) {
                snKaydedildimi=true;
            }
            cursor.close();
        }catch(Exception e){}
        return snKaydedildimi;
    }

    /**
     * Rewrites every field of the style with the given id; a default flag of 1 first clears the
     * flag on all styles.
     */
    public void stilDuzenle(int id,String gelenad,int gelenyazitipi,int gelenyazirengi,int gelenarkaplanrengi,int gelenyaziboyutu,int gelenvarsayilanmi){
        try {

            // The clearing must happen before the update; done afterwards, it would also clear the
            // flag just written on this row.
            if(gelenvarsayilanmi==1) {
                tumStilVarsayilanFalseYap();
            }
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.STILLER_AD, gelenad);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_TIPI, gelenyazitipi);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_RENGI, gelenyazirengi);
            degerler.put(VeritabaniDegiskenleri.STILLER_ARKAPLAN_RENGI, gelenarkaplanrengi);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_BOYUTU, gelenyaziboyutu);
            degerler.put(VeritabaniDegiskenleri.STILLER_VARSAYILAN, gelenvarsayilanmi);
            // The id is passed as a bound argument, so id 7 becomes WHERE stiller_id=? with "7".
            db.update(VeritabaniDegiskenleri.STILLER_TABLO, degerler, VeritabaniDegiskenleri.STILLER_ID+"=?",new String[]{String.valueOf(id)});
        } catch (Exception e) {

        }
    }

    /**
     * Inserts a new style with the same default handling as stilDuzenle; the new row id is not
     * returned.
     */
    public void stilEkle(String gelenad,int gelenyazitipi,int gelenyazirengi,int gelenarkaplanrengi,int gelenyaziboyutu,int gelenvarsayilanmi){
        try {

            // Clearing first means a new default style ends up as the only row with the flag set
            // to 1.
            if(gelenvarsayilanmi==1) {
                tumStilVarsayilanFalseYap();
            }
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.STILLER_AD, gelenad);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_TIPI, gelenyazitipi);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_RENGI, gelenyazirengi);
            degerler.put(VeritabaniDegiskenleri.STILLER_ARKAPLAN_RENGI, gelenarkaplanrengi);
            degerler.put(VeritabaniDegiskenleri.STILLER_YAZI_BOYUTU, gelenyaziboyutu);
            degerler.put(VeritabaniDegiskenleri.STILLER_VARSAYILAN, gelenvarsayilanmi);
            db.insert(VeritabaniDegiskenleri.STILLER_TABLO, null, degerler);
        } catch (SQLException sql) {

        }
    }

    /**
     * Deletes the styles whose ids are given, then moves their notes to the default style that
     * remains.
     */
    public void stilSil(String []stilIDLeri){
        try{
            // For {"3","5"} this builds "3, 5", so the statement becomes DELETE ... WHERE
            // stiller_id IN (3, 5).
            String idListesi=TextUtils.join(", ", stilIDLeri);
            db.execSQL(String.format("DELETE FROM stiller_tablo WHERE stiller_id IN (%s)", idListesi ));
            // Notes of the deleted styles move to the default style, or -1 if none exists
            int varsayilanStilID=-1;
            // The lookup runs after the delete, so a deleted default style cannot be chosen; if it
            // was the default, no row is flagged and -1 is used.
            if(!varsayilanStilGonder().isEmpty()){
                varsayilanStilID=varsayilanStilGonder().get(0).getId();
            }
            for(String stilID:stilIDLeri) {
                // The id is turned into a string because notStilSilDuzenle matches and writes the
                // style column as text.
                notStilSilDuzenle(stilID,varsayilanStilID+"");
            }
        }catch(SQLException sql){

        }
    }

    /**
     * Sets the default flag to 0 on every style that has it at 1.
     */
    public void tumStilVarsayilanFalseYap(){
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.STILLER_VARSAYILAN, 0);
            // The text '1' matches the INTEGER column because SQLite converts it to the number 1
            // for the comparison.
            db.update(VeritabaniDegiskenleri.STILLER_TABLO, degerler,  VeritabaniDegiskenleri.STILLER_VARSAYILAN+"='1'", null);
        }catch(Exception e){}
    }

    /**
     * Returns all styles in the order the query yields them; a failed query gives an empty list.
     */
    public List<kategoriListesi> stilKayitGonder(){
        List<kategoriListesi> stilListeleri=new ArrayList<kategoriListesi>();
        String [] sutunlar = {VeritabaniDegiskenleri.STILLER_ID, VeritabaniDegiskenleri.STILLER_AD,
                VeritabaniDegiskenleri.STILLER_YAZI_TIPI,VeritabaniDegiskenleri.STILLER_YAZI_RENGI,
                VeritabaniDegiskenleri.STILLER_ARKAPLAN_RENGI,VeritabaniDegiskenleri.STILLER_YAZI_BOYUTU, VeritabaniDegiskenleri.STILLER_VARSAYILAN};
        Cursor cursor;
        try {
            cursor = db.query(VeritabaniDegiskenleri.STILLER_TABLO, sutunlar, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Indexes follow the sutunlar projection, not the table's column order, so index 5
                // is font size and index 6 is the default flag.
                int id = cursor.getInt(0);
                String ad = cursor.getString(1);
                int yaziTipi=cursor.getInt(2);
                int yaziRengi=cursor.getInt(3);
                int arkaPlanRengi=cursor.getInt(4);
                int varsayilanmi=cursor.getInt(6);
                int yaziBoyutu=cursor.getInt(5);
                // The constructor takes font size before the default flag, which is the reverse of
                // the read order above.
                kategoriListesi nlist = new kategoriListesi(id, ad,yaziTipi,yaziRengi,
                        arkaPlanRengi,yaziBoyutu,varsayilanmi);
                stilListeleri.add(nlist);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return stilListeleri;
    }

    /**
     * Returns only the styles flagged as default; this is empty when no style has the flag.
     */
    public List<kategoriListesi> varsayilanStilGonder(){
        List<kategoriListesi> stilListeleri=new ArrayList<kategoriListesi>();
        String [] sutunlar = {VeritabaniDegiskenleri.STILLER_ID, VeritabaniDegiskenleri.STILLER_AD,
                VeritabaniDegiskenleri.STILLER_YAZI_TIPI,VeritabaniDegiskenleri.STILLER_YAZI_RENGI,
                VeritabaniDegiskenleri.STILLER_ARKAPLAN_RENGI,VeritabaniDegiskenleri.STILLER_YAZI_BOYUTU, VeritabaniDegiskenleri.STILLER_VARSAYILAN};
        Cursor cursor;
        try {
            cursor = db.query(VeritabaniDegiskenleri.STILLER_TABLO, sutunlar, VeritabaniDegiskenleri.STILLER_VARSAYILAN+"='1'", null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String ad = cursor.getString(1);
                int yaziTipi=cursor.getInt(2);
                int yaziRengi=cursor.getInt(3);
                int arkaPlanRengi=cursor.getInt(4);
                int varsayilanmi=cursor.getInt(6);
                int yaziBoyutu=cursor.getInt(5);
                kategoriListesi nlist = new kategoriListesi(id, ad,yaziTipi,yaziRengi,
                        arkaPlanRengi,yaziBoyutu,varsayilanmi);
                stilListeleri.add(nlist);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return stilListeleri;
    }

    /**
     * Looks up one style by id; the list has at most one entry because stiller_id is the primary
     * key.
     */
    public List<kategoriListesi> stilGonder(String stilId){
        List<kategoriListesi> stilListeleri=new ArrayList<>();
        String [] sutunlar = {VeritabaniDegiskenleri.STILLER_ID, VeritabaniDegiskenleri.STILLER_AD,
                VeritabaniDegiskenleri.STILLER_YAZI_TIPI,VeritabaniDegiskenleri.STILLER_YAZI_RENGI,
                VeritabaniDegiskenleri.STILLER_ARKAPLAN_RENGI,VeritabaniDegiskenleri.STILLER_YAZI_BOYUTU, VeritabaniDegiskenleri.STILLER_VARSAYILAN};
        Cursor cursor;
        try {
            cursor = db.query(VeritabaniDegiskenleri.STILLER_TABLO, sutunlar, VeritabaniDegiskenleri.STILLER_ID+"=?", new String [] {stilId}, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String ad = cursor.getString(1);
                int yaziTipi=cursor.getInt(2);
                int yaziRengi=cursor.getInt(3);
                int arkaPlanRengi=cursor.getInt(4);
                int varsayilanmi=cursor.getInt(6);
                int yaziBoyutu=cursor.getInt(5);
                kategoriListesi nlist = new kategoriListesi(id, ad,yaziTipi,yaziRengi,
                        arkaPlanRengi,yaziBoyutu,varsayilanmi);
                stilListeleri.add(nlist);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return stilListeleri;
    }

    /**
     * Inserts a note and returns the new row id, or 0 when an SQLException is caught.
     */
    public long notEkle(String gelenBaslik,String gelenIcerik,int gelenStilId,String gelenEklenmetarih,int gelenSabitle,int gelenArsiv,int gelenUstunuciz,int gelenCopKutusu,int gelenSifre) {
        long kontrol=0;
        try{
            // notKaydetIcin is called before encrypt here and in every other use in this class.
            if(gelenSifre==1) {
                cry=new Crypter(context);
                cry.notKaydetIcin();
                gelenBaslik=cry.encrypt(gelenBaslik);
                gelenIcerik=cry.encrypt(gelenIcerik);
            }
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_ICERIK, gelenIcerik);
            degerler.put(VeritabaniDegiskenleri.NOT_BASLIK, gelenBaslik);
            degerler.put(VeritabaniDegiskenleri.NOT_EKLENME_TARIH, gelenEklenmetarih);
            // A new note gets the same date in both its added and updated columns.
            degerler.put(VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH, gelenEklenmetarih);
            degerler.put(VeritabaniDegiskenleri.NOT_STIL_ID, gelenStilId);
            degerler.put(VeritabaniDegiskenleri.NOT_SABITLE, gelenSabitle);
            degerler.put(VeritabaniDegiskenleri.NOT_ARSIV, gelenArsiv);
            degerler.put(VeritabaniDegiskenleri.NOT_USTUNUCIZ, gelenUstunuciz);
            degerler.put(VeritabaniDegiskenleri.NOT_COPKUTUSU, gelenCopKutusu);
            degerler.put(VeritabaniDegiskenleri.NOT_SIFRE, gelenSifre);
            // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so callers can see
            // -1 as well as 0.
            kontrol=db.insert(VeritabaniDegiskenleri.NOTLAR_TABLO,null, degerler);
        }catch(SQLException e){

        }
        return kontrol;
    }

    /**
     * Replaces the content and updated date of one note; the title is left alone.
     */
    public void notDuzenle(String gelenId,String gelenIcerik,String gelenGuncellemeTarih,int gelenSifre){
       try{
           if(gelenSifre==1){
               cry=new Crypter(context);
               cry.notKaydetIcin();
               // Only the content is encrypted here; a title changed through notDuzenleBaslik is
               // stored exactly as given.
               gelenIcerik=cry.encrypt(gelenIcerik);
           }
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_ICERIK, gelenIcerik);
            degerler.put(VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH, gelenGuncellemeTarih);
            // The id is written into the WHERE clause inside quotes, so id 12 gives not_id='12'.
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  VeritabaniDegiskenleri.NOT_ID+"='"+gelenId+"'", null);
        }catch(Exception e) {}
    }

    /**
     * With sifreyiKaldir false, encrypts gelenIcerik and stores it; with true, ignores
     * gelenIcerik, decrypts the stored content and stores the plain text.
     */
    public void sifreliNotDuzenle(String gelenId,String gelenIcerik, boolean sifreyiKaldir) {
        try {
            cry=new Crypter(context);
            cry.notKaydetIcin();

            if (!sifreyiKaldir){
                gelenIcerik = cry.encrypt(gelenIcerik);
            }else{
                // sadeceNotGonder returns the raw stored column, which is ciphertext for an
                // encrypted note.
                gelenIcerik=cry.decrypt(sadeceNotGonder(gelenId));
            }
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_ICERIK, gelenIcerik);
            // Neither the encrypted flag nor the updated date changes here; the flag is set
            // through notAracDuzenle.
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler, VeritabaniDegiskenleri.NOT_ID + "='" + gelenId + "'", null);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the title as given, without encryption, and refreshes the updated date.
     */
    public void notDuzenleBaslik(String gelenId,String gelenBaslik,String gelenGuncellemeTarih){
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_BASLIK, gelenBaslik);
            degerler.put(VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH, gelenGuncellemeTarih);
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  VeritabaniDegiskenleri.NOT_ID+"='"+gelenId+"'", null);
        }catch(Exception e) {}
    }

    /**
     * Moves a single note to another style.
     */
    public void notStilDuzenle(String gelenNotId,int gelenStilId){
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_STIL_ID, gelenStilId);
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  VeritabaniDegiskenleri.NOT_ID+"='"+gelenNotId+"'", null);
        }catch(Exception e){}
    }

    /**
     * Moves several notes to one style in a single update.
     */
    public void notStilDuzenleCoklu(List<String> gelenNotIdleri, int gelenStilId){
        if(gelenNotIdleri==null) {
            return;
        }
        // An empty list would build an empty IN list, so the method returns before building the
        // query.
        if(gelenNotIdleri.isEmpty()) {
            return;
        }
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_STIL_ID, gelenStilId);
            StringBuilder builder = new StringBuilder();
            // For ["4","7"] this builds '4','7', giving not_id IN ('4','7').
            for(int i = 0; i < gelenNotIdleri.size(); i++) {
                builder.append("'");
                builder.append(gelenNotIdleri.get(i));
                builder.append("'");
                if(i < gelenNotIdleri.size() - 1) {
                    builder.append(",");
                }
            }
            String sutunlar=VeritabaniDegiskenleri.NOT_ID+" IN (" + builder.toString() + ")";
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  sutunlar, null);
        }catch(Exception e) {}
    }

    // A negative value leaves the corresponding column unchanged
    public void notAracDuzenle(String[] gelenNotIdleri,int  gelenSabitle,int gelenArsiv,
                               int gelenUstunuciz,int gelenSifre){

        try{
            ContentValues degerler = new ContentValues();
            // Only values of 0 or more are put, so an update with -1, 1, -1, -1 sets only the
            // pinned column.
            if(gelenSabitle>-1) {
                degerler.put(VeritabaniDegiskenleri.NOT_SABITLE, gelenSabitle);
               }
            if(gelenArsiv>-1) {
                degerler.put(VeritabaniDegiskenleri.NOT_ARSIV, gelenArsiv);
                // Any change to the archive flag also takes the note out of the trash.
                degerler.put(VeritabaniDegiskenleri.NOT_COPKUTUSU, 0);

            }
            if(gelenUstunuciz>-1) {
                degerler.put(VeritabaniDegiskenleri.NOT_USTUNUCIZ, gelenUstunuciz);
            }
            if(gelenSifre>-1) {
                degerler.put(VeritabaniDegiskenleri.NOT_SIFRE, gelenSifre);
            }
            // The ids are bound as arguments; an empty array makes makePlaceholders throw, which
            // is caught, so nothing is updated.
            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  VeritabaniDegiskenleri.NOT_ID+" IN ("
                    + makePlaceholders(gelenNotIdleri.length ) + ")", gelenNotIdleri);
        }catch(Exception e){}
    }
    /**
     * Moves every note that has the style gelenStilId over to guncellemeStilId.
     */
    public void  notStilSilDuzenle(String gelenStilId,String guncellemeStilId){
        try{
            ContentValues degerler = new ContentValues();
            degerler.put(VeritabaniDegiskenleri.NOT_STIL_ID, guncellemeStilId);

            db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler,  VeritabaniDegiskenleri.NOT_STIL_ID+"='"+gelenStilId+"'", null);

        }catch(Exception e) {}
    }
    /**
     * Builds len comma-separated placeholders; for len 3 this gives "?,?,?", whose 5 characters
     * match the 2*3-1 capacity.
     */
    String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Returns the note with this id as a list of zero or one entries; content and title stay in
     * their stored form.
     */
    public List<notlarListesi> notGonder(String gelenId){
        List<notlarListesi> notListesi=new ArrayList<notlarListesi>();
        String [] sutunlar = {VeritabaniDegiskenleri.NOT_ID, VeritabaniDegiskenleri.NOT_ICERIK
                ,VeritabaniDegiskenleri.NOT_EKLENME_TARIH,VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH,VeritabaniDegiskenleri.NOT_STIL_ID,VeritabaniDegiskenleri.NOT_SABITLE,VeritabaniDegiskenleri.NOT_ARSIV,VeritabaniDegiskenleri.NOT_USTUNUCIZ,VeritabaniDegiskenleri.NOT_BASLIK,VeritabaniDegiskenleri.NOT_COPKUTUSU,VeritabaniDegiskenleri.NOT_SIFRE};
        Cursor cursor;
        try {
            cursor = db.query(VeritabaniDegiskenleri.NOTLAR_TABLO, sutunlar,VeritabaniDegiskenleri.NOT_ID+"=?",new String [] {gelenId},null,null,null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String icerik=cursor.getString(1);
                String eklentarih=cursor.getString(2);
                String guncellemetarih=cursor.getString(3);
                int stilid=cursor.getInt(4);
                int sabitlemi=cursor.getInt(5);
                int arsivmi=cursor.getInt(6);
                int ustunuciziliyazimi=cursor.getInt(7);
                String baslik=cursor.getString(8);
                int copkutusundamı=cursor.getInt(9);
                int sifrelimi=cursor.getInt(10);
                // The numeric id is turned back into a string because notlarListesi takes its id
                // as a String.
                notlarListesi nlist = new notlarListesi(id+"",icerik,eklentarih,guncellemetarih,stilid,sabitlemi,arsivmi,ustunuciziliyazimi,baslik,copkutusundamı,sifrelimi);
                notListesi.add(nlist);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return notListesi;
    }

    /**
     * An unknown id gives "".
     */
    public String sadeceNotGonder(String gelenId){
        String notIcerik="";
        String [] sutunlar = {VeritabaniDegiskenleri.NOT_ICERIK};
        Cursor cursor;
        try {
            cursor = db.query(VeritabaniDegiskenleri.NOTLAR_TABLO, sutunlar,VeritabaniDegiskenleri.NOT_ID+"=?",new String [] {gelenId},null,null,null);
            if (cursor.moveToPosition(0))
                notIcerik= cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
        }
        return notIcerik;
    }

    // Maps a sort code (0-11) to an ORDER BY clause; unknown codes give no ordering
    public String sirala(int turi){
        // Codes 6 to 11 sort by the same columns as codes 0 to 5 in reverse, so code n+6 reverses
        // code n.
        String siralama="";
        if(turi==0){
            siralama=VeritabaniDegiskenleri.NOT_BASLIK+" ASC";
        }
        else if(turi==1) {
            siralama = VeritabaniDegiskenleri.NOT_ICERIK + " ASC";
        }
        else if(turi==2) {
            siralama = VeritabaniDegiskenleri.NOT_STIL_ID + " ASC";
        }
        else if(turi==3) {
            siralama = VeritabaniDegiskenleri.NOT_USTUNUCIZ + " ASC";
        }
        else if(turi==4) {
            siralama = VeritabaniDegiskenleri.NOT_EKLENME_TARIH + " ASC";
        }
        else if(turi==5) {
            siralama = VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH + " ASC";
        }
        else if(turi==6) {
            siralama = VeritabaniDegiskenleri.NOT_BASLIK + " DESC";
        }
        else if(turi==7) {
            siralama = VeritabaniDegiskenleri.NOT_ICERIK + " DESC";
        }
        else if(turi==8) {
            siralama = VeritabaniDegiskenleri.NOT_STIL_ID + " DESC";
        }
        else if(turi==9) {
            siralama = VeritabaniDegiskenleri.NOT_USTUNUCIZ + " DESC";
        }
        else if(turi==10) {
            siralama = VeritabaniDegiskenleri.NOT_EKLENME_TARIH + " DESC";
        }
        else if(turi==11) {
            siralama = VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH + " DESC";
        }
        return siralama;
    }

    /**
     * Filters notes by one column chosen by gosterimTuru, sorts them by the sirala code, then
     * drops rows in Java according to the two boolean flags.
     */
    public List<notlarListesi> notlariGonder(int gosterimTuru,String deger,boolean copKutusuGoster,boolean arsivGosterimi,int gelenSiralamaDegeri){
        List<notlarListesi> notListesi=new ArrayList<notlarListesi>();
        String secim=null;
        String [] aktarim=null;

        // Codes 0 to 4 and 6 each compare one column to deger; 5 and any other code leave secim
        // null, so every note is read.
        if(gosterimTuru==0){
            secim=VeritabaniDegiskenleri.NOT_STIL_ID+"=?";
            aktarim=new String [] {deger};
        }
        else if(gosterimTuru==1) {
            secim = VeritabaniDegiskenleri.NOT_SABITLE + "=?";
            aktarim = new String[]{deger};
        }
        else if(gosterimTuru==2) {
            secim = VeritabaniDegiskenleri.NOT_ARSIV + "=?";
            aktarim = new String[]{deger};
        }else if(gosterimTuru==3) {
            secim = VeritabaniDegiskenleri.NOT_COPKUTUSU + "=?";
            aktarim = new String[]{deger};
        }else if(gosterimTuru==4) {
            secim = VeritabaniDegiskenleri.NOT_USTUNUCIZ + "=?";
            aktarim = new String[]{deger};
        }else if(gosterimTuru==6) {
            secim = VeritabaniDegiskenleri.NOT_SIFRE + "=?";
            aktarim = new String[]{deger};
        }

        Cursor cursor;
        try {
            String [] sutunlar = {VeritabaniDegiskenleri.NOT_ID, VeritabaniDegiskenleri.NOT_ICERIK
                    ,VeritabaniDegiskenleri.NOT_EKLENME_TARIH,VeritabaniDegiskenleri.NOT_GUNCELLENME_TARIH,
                    VeritabaniDegiskenleri.NOT_STIL_ID,VeritabaniDegiskenleri.NOT_SABITLE,VeritabaniDegiskenleri.NOT_ARSIV,
                    VeritabaniDegiskenleri.NOT_USTUNUCIZ,VeritabaniDegiskenleri.NOT_BASLIK,VeritabaniDegiskenleri.NOT_COPKUTUSU,VeritabaniDegiskenleri.NOT_SIFRE};
            cursor = db.query(VeritabaniDegiskenleri.NOTLAR_TABLO, sutunlar,secim,aktarim,null,null,sirala(gelenSiralamaDegeri),null);

            while (cursor.moveToNext()) {
                int id;
                String icerik;
                String eklentarih;
                String guncellemetarih;
                int stilid;
                int sabitlemi;
                int arsivmi;
                int ustunuciziliyazimi;
                String baslik;
                int copkutusundamı;
                notlarListesi nlist;
                int sifrelimi;
                // Both flags true keeps every row; archive true only drops trashed notes; trash
                // true only drops archived notes; both false drops archived and trashed notes.
                if(arsivGosterimi){

                    if(copKutusuGoster){
                        id = cursor.getInt(0);
                        icerik = cursor.getString(1);
                        eklentarih = cursor.getString(2);
                        guncellemetarih = cursor.getString(3);
                        stilid = cursor.getInt(4);
                        sabitlemi = cursor.getInt(5);
                        arsivmi = cursor.getInt(6);
                        ustunuciziliyazimi = cursor.getInt(7);
                        baslik = cursor.getString(8);
                        copkutusundamı= cursor.getInt(9);
                        sifrelimi= cursor.getInt(10);
                        nlist = new notlarListesi(id + "", icerik,eklentarih,guncellemetarih,stilid,sabitlemi,arsivmi,ustunuciziliyazimi,baslik,copkutusundamı,sifrelimi);
                        notListesi.add(nlist);
                    }
                    else{
                        // The trash column is read first so that the row can be skipped before its
                        // other columns are read.
                        copkutusundamı=cursor.getInt(9);
                        if(copkutusundamı!=1){
                            id = cursor.getInt(0);
                            icerik = cursor.getString(1);
                            eklentarih = cursor.getString(2);
                            guncellemetarih = cursor.getString(3);
                            stilid = cursor.getInt(4);
                            sabitlemi = cursor.getInt(5);
                            arsivmi = cursor.getInt(6);
                            ustunuciziliyazimi = cursor.getInt(7);
                            baslik = cursor.getString(8);
                            copkutusundamı= cursor.getInt(9);
                            sifrelimi= cursor.getInt(10);

                            nlist = new notlarListesi(id + "", icerik,eklentarih,guncellemetarih,stilid,sabitlemi,arsivmi,ustunuciziliyazimi,baslik,copkutusundamı,sifrelimi);
                            notListesi.add(nlist);

                        }
                    }

                }else {
                    if(copKutusuGoster){
                        // The archive, trash and encrypted columns are read up front because the
                        // filter needs archive and the constructor uses the other two.
                        arsivmi=cursor.getInt(6);
                        copkutusundamı= cursor.getInt(9);
                        sifrelimi=cursor.getInt(10);
                        if(arsivmi!=1){
                            id = cursor.getInt(0);
                            icerik = cursor.getString(1);
                            eklentarih = cursor.getString(2);
                            guncellemetarih = cursor.getString(3);
                            stilid = cursor.getInt(4);
                            sabitlemi = cursor.getInt(5);
                            arsivmi = cursor.getInt(6);
                            ustunuciziliyazimi = cursor.getInt(7);
                            baslik = cursor.getString(8);

                            nlist = new notlarListesi(id + "", icerik,eklentarih,guncellemetarih,stilid,sabitlemi,arsivmi,ustunuciziliyazimi,baslik,copkutusundamı,sifrelimi);
                            notListesi.add(nlist);

                        }
                    }
                    else{
                        arsivmi=cursor.getInt(6);
                        copkutusundamı= cursor.getInt(9);
                        sifrelimi=cursor.getInt(10);
                        if(arsivmi!=1 && copkutusundamı!=1){
                            id = cursor.getInt(0);
                            icerik = cursor.getString(1);
                            eklentarih = cursor.getString(2);
                            guncellemetarih = cursor.getString(3);
                            stilid = cursor.getInt(4);
                            sabitlemi = cursor.getInt(5);
                            arsivmi = cursor.getInt(6);
                            ustunuciziliyazimi = cursor.getInt(7);
                            baslik = cursor.getString(8);

                          nlist = new notlarListesi(id + "", icerik,eklentarih,guncellemetarih,stilid,sabitlemi,arsivmi,ustunuciziliyazimi,baslik,copkutusundamı,sifrelimi);
                          notListesi.add(nlist);
                        }
                    }

                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        // The size is logged even when the query failed and the list is empty.
        Log.d("loghatası","hata size : "+notListesi.size());
        return notListesi;
    }
    /**
     * Either moves the notes to the trash or deletes them outright, depending on
     * copKutusunaGonder.
     */
    public void notSil(String []gelenId, boolean copKutusunaGonder){
        try{
            if(copKutusunaGonder){
                ContentValues degerler = new ContentValues();
                degerler.put(VeritabaniDegiskenleri.NOT_COPKUTUSU, 1);
                // Sending a note to the trash also clears its archive flag, the mirror of
                // notAracDuzenle clearing trash when archiving.
                degerler.put(VeritabaniDegiskenleri.NOT_ARSIV, 0);
                for(String id:gelenId) {
                    // One update is made per id rather than a single IN query.
                    db.update(VeritabaniDegiskenleri.NOTLAR_TABLO, degerler, VeritabaniDegiskenleri.NOT_ID + "='" + id + "'", null);

                }

            }
            else{
                // Ids are joined as in stilSil, so {"2","9"} deletes WHERE not_id IN (2, 9).
                String idListesi=TextUtils.join(", ", gelenId);
                db.execSQL(String.format("DELETE FROM notlar_tablo WHERE not_id IN (%s)", idListesi ));
            }
        }catch(SQLException sql){

        }
    }

    /**
     * Permanently deletes every note whose trash flag is 1.
     */
    public void copBosalt(){
       String [] gelen={String.valueOf(1)};
       db.delete(VeritabaniDegiskenleri.NOTLAR_TABLO,VeritabaniDegiskenleri.NOT_COPKUTUSU+" = ?",gelen);
    }

    /**
     * Counts the notes of one style that are neither archived nor in the trash, and returns the
     * count as a string, "0" on failure.
     */
    public String notSayisiGonder(String gelenStilId){
        Cursor cursor=null;
        String no="0";
        try{
            String [] sutunlar = {VeritabaniDegiskenleri.NOT_ID};
            cursor = db.query(VeritabaniDegiskenleri.NOTLAR_TABLO, sutunlar,VeritabaniDegiskenleri.NOT_STIL_ID+"=? AND "+VeritabaniDegiskenleri.NOT_ARSIV+"=0 AND "+VeritabaniDegiskenleri.NOT_COPKUTUSU+"=0",new String [] {gelenStilId},null,null,null);
            if(cursor!=null){
                // getCount gives the number of matching rows directly, so the cursor does not need
                // to be walked.
                no=cursor.getCount()+"";
            }
        }catch(Exception e){

        }
        finally {
            // The finally block closes the cursor both when counting succeeds and when it fails.
            if(cursor!=null)
                cursor.close();
        }
        return no;
    }
}
