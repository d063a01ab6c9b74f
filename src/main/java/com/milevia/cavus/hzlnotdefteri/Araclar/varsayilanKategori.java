/*
 * Keeps a static default category list loaded from the database, with a built-in one-entry
 * fallback. stilYukle fills both lists, and varsayilanStilGonder returns the database list unless
 * it is empty.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.content.Context;

import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.List;

public class varsayilanKategori {

    public static String stilAdi;
    public static List<kategoriListesi> anaStil = new ArrayList<>();
    public static List<kategoriListesi> varsayilanStil = new ArrayList<>();


    /**
     * Call this before varsayilanStilGonder. Otherwise the fallback list is still empty.
     */
    public static void stilYukle(Context context) {

        stilAdi = context.getString(R.string.tumNotlar);

        VeritabaniAdaptor db = new VeritabaniAdaptor(context);
        db.VbAc();
        varsayilanStil = db.varsayilanStilGonder();
        db.VbKapat();

        anaStil.clear();
        // The fallback holds one entry with id -1, named from the tumNotlar string resource.
        anaStil.add(new kategoriListesi(-1, stilAdi, 6, 0xFF000000, 0xFFFFFFFF, 16, 0));

    }

    /**
     * The returned list is the shared static instance, not a copy.
     */
    public static List<kategoriListesi> varsayilanStilGonder() {
        if (varsayilanStil.isEmpty()) {
            return anaStil;
        } else {
            return varsayilanStil;
        }
    }


}
