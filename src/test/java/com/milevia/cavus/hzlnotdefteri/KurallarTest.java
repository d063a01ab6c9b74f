/*
 * Checks the rules behind the screens without opening an activity, working on the application
 * Context from Robolectric. Notes are written with Uygulama.notEkle and read back through the
 * Uygulama query helpers, and undoRedo is run on a bare EditText bound to a stored note.
 */
package com.milevia.cavus.hzlnotdefteri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.tarihAraclari;
import com.milevia.cavus.hzlnotdefteri.Araclar.undoRedo;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the jobs: sort codes, list filters, note counts, undo history, text counts, dates. */
@RunWith(RobolectricTestRunner.class)
public class KurallarTest {

    /**
     * Shared by every test in place of an activity.
     */
    Context con = RuntimeEnvironment.getApplication();

    @Test
    public void siralamaKodlari() {
        // sirala is called without VbAc, so building the clause does not need an open database.
        VeritabaniAdaptor db = new VeritabaniAdaptor(con);
        String[] sutunlar = {"not_baslik", "not_icerik", "not_stil_id", "not_ustunuciz",
                "not_bilgiler_eklenme_tarih", "not_bilgiler_guncellenme_tarih"};
        // Codes 0–5 sort the six columns ascending and 6–11 the same columns descending, so 7
        // gives "not_icerik DESC"; 12 gives an empty clause.
        for (int i = 0; i < 6; i++) {
            assertEquals(sutunlar[i] + " ASC", db.sirala(i));
            assertEquals(sutunlar[i] + " DESC", db.sirala(i + 6));
        }
        assertEquals("", db.sirala(12));
    }

    @Test
    public void arsivVeCopSuzgecleriVeNotSayisi() {
        // Category 7 is never created; it is only used as an id shared by the three notes.
        long duz = Uygulama.notEkle(con, "Düz", "a", 7);
        long arsiv = Uygulama.notEkle(con, "Arşiv", "b", 7);
        long cop = Uygulama.notEkle(con, "Çöp", "c", 7);
        VeritabaniAdaptor db = new VeritabaniAdaptor(con).VbAc();
        // A 1 in the second flag slot archives both notes.
        db.notAracDuzenle(new String[]{arsiv + "", cop + ""}, -1, 1, -1, -1);
        // Moving to the trash clears the archive flag.
        db.notSil(new String[]{cop + ""}, true);
        // The count for category 7 is returned as a string and includes only the plain note, not
        // the archived or trashed ones.
        assertEquals("1", db.notSayisiGonder("7"));
        db.VbKapat();
        // The default query returns only the plain note.
        assertEquals("Düz", Uygulama.sorgu(con, -1, "", false, false).get(0).getNotBaslik());
        assertEquals(1, Uygulama.sorgu(con, -1, "", false, false).size());
        assertEquals("Arşiv", Uygulama.sorgu(con, 2, "1", false, true).get(0).getNotBaslik());
        assertEquals(1, Uygulama.arsivde(con));
        assertEquals("Çöp", Uygulama.sorgu(con, 3, "1", true, false).get(0).getNotBaslik());
        assertEquals(1, Uygulama.copte(con));

        // Archiving takes a note out of the trash; deleting for good removes the row.
        db.VbAc();
        // Archiving the trashed note moves it out of the trash, so archive holds two and trash
        // none.
        db.notAracDuzenle(new String[]{cop + ""}, -1, 1, -1, -1);
        // false deletes the plain note's row for good, leaving two stored notes.
        db.notSil(new String[]{duz + ""}, false);
        db.VbKapat();
        assertEquals(0, Uygulama.copte(con));
        assertEquals(2, Uygulama.arsivde(con));
        assertEquals(2, Uygulama.tumNotlar(con).size());
    }

    @Test
    public void geriAlmaGecmisiBirlestirirVeKirpar() {
        long id = Uygulama.notEkle(con, "", "", -1);
        EditText yazi = new EditText(con);
        // Each edit is written to the stored note at once, as the next check on "abc" shows.
        undoRedo gecmis = new undoRedo(yazi, id, con, true, 0);
        yazi.getText().append("a");
        yazi.getText().append("b");
        yazi.getText().append("c");
        assertEquals("abc", Uygulama.not(con, id).getNot());
        // The three appends merge into one history entry, so a single undo empties the text and
        // nothing older remains.
        gecmis.undo();
        assertEquals("", yazi.getText().toString());
        assertFalse(gecmis.getCanUndo());
        gecmis.redo();
        assertEquals("abc", yazi.getText().toString());

        // A replacement is an entry of its own; deletions in a row merge backwards.
        yazi.getText().replace(0, 3, "xyz");
        // The two deletions in a row, first "z" and then "y", merge into one entry, so one undo
        // restores "xyz" and a second one gives "abc".
        yazi.getText().delete(2, 3);
        yazi.getText().delete(1, 2);
        assertEquals("x", yazi.getText().toString());
        gecmis.undo();
        assertEquals("xyz", yazi.getText().toString());
        gecmis.undo();
        assertEquals("abc", yazi.getText().toString());
        assertTrue(gecmis.getCanRedo());

        // A new edit drops the redo entries, and the limit drops the oldest ones.
        yazi.getText().replace(0, 1, "q");
        assertFalse(gecmis.getCanRedo());
        // With the limit set to 1 only the newest entry remains, so one undo goes back to "abc"
        // and then nothing more can be undone.
        gecmis.setMaxHistorySize(1);
        gecmis.undo();
        assertEquals("abc", yazi.getText().toString());
        assertFalse(gecmis.getCanUndo());
    }

    @Test
    public void kelimeVeCumleSayilari() {
        // Text of only whitespace has no words; runs of spaces and a newline each separate just
        // one word.
        assertEquals(0, araclar.kelimeSayisi("   "));
        assertEquals(3, araclar.kelimeSayisi("  bir  iki\nüç "));
        assertEquals(0, araclar.cumleSayisi(""));
        assertEquals(1, araclar.cumleSayisi("Tek cümle"));
        // A run of marks such as "!!" ends a single sentence, giving 3 here.
        assertEquals(3, araclar.cumleSayisi("Bir. İki!! Üç?"));
    }

    @Test
    public void tarihSiralanirVeOkunurYazilir() {
        String simdi = tarihAraclari.tarihGonder();
        // The fixed "yyyy-MM-dd HH:mm:ss" layout makes plain string comparison chronological, so a
        // past date compares lower.
        assertTrue(simdi.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue("2024-03-05 14:07:00".compareTo(simdi) < 0);
        // Shown with the Turkish month name and without seconds.
        assertEquals("5 Mart 2024 14:07", tarihAraclari.tarihiYaziyaDonustur("2024-03-05 14:07:00"));
        // Text that is not a date is returned unchanged.
        assertEquals("dün", tarihAraclari.tarihiYaziyaDonustur("dün"));
    }
}
