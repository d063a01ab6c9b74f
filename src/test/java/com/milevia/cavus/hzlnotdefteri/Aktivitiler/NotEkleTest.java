/*
 * Robolectric tests of the note editor, opened by tapping the first note in the list. Each test
 * starts from a main screen holding one note, then drives toolbar menu items. The checks cover the
 * stored note, the text field, the clipboard, the share intent, the info dialog, and where the
 * note ends up.
 */
package com.milevia.cavus.hzlnotdefteri.Aktivitiler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.acilan;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Listeler.infoListesi;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotEkleTest {

    MainActivity activity;
    long notId;
    not_ekle editor;

    @Before
    public void baslat() {
        activity = Uygulama.baslat();
        // Stores the only note the list will show, so row 0 in notuAc is always this note.
        notId = Uygulama.notEkle(activity, "Plan", "Bir iki. Üç dört!", -1);
        Uygulama.baslat();
    }

    /**
     * Opens the editor the way a user does: a new main screen, a tap on row 0, then the activity
     * that tap launched.
     */
    private not_ekle notuAc() {
        MainActivity ana = Uygulama.baslat();
        Uygulama.dokun(ana.findViewById(R.id.recycler_degerler), 0);
        return acilan(ana);
    }

    /**
     * Reads which drawable resource a menu icon was created from, so a test can tell which of two
     * icon variants a button shows.
     */
    private int ikon(int id) {
        return shadowOf(editor.menu.findItem(id).getIcon()).getCreatedFromResId();
    }

    @Test
    public void acilanNotSaltOkunurDuzenleIleDegisirGeriAlVeYinele() {
        editor = notuAc();
        EditText notYaz = editor.findViewById(R.id.notYaz);
        assertEquals("Bir iki. Üç dört!", notYaz.getText().toString());
        // The note opens read-only, with the undo button hidden, until the edit action is chosen.
        assertFalse(notYaz.isFocusable());
        assertFalse(editor.menu.findItem(R.id.notYazUndo).isVisible());

        menu(editor.toolbar, R.id.notYaz_duzenle);
        assertTrue(notYaz.isFocusable());
        assertTrue(editor.menu.findItem(R.id.notYazUndo).isVisible());
        notYaz.getText().append(" Beş");
        // Appending to the text is enough to change the stored note. No separate save step is
        // taken.
        assertEquals("Bir iki. Üç dört! Beş", Uygulama.not(editor, notId).getNot());
        // With nothing undone, redo shows redo_siyah_bitti. After one undo it switches to
        // redo_siyah, and undo switches the opposite way.
        assertEquals(R.drawable.redo_siyah_bitti, ikon(R.id.notYazRedo));

        menu(editor.toolbar, R.id.notYazUndo);
        // Undo also rewrites the stored note, not only the text on screen.
        assertEquals("Bir iki. Üç dört!", Uygulama.not(editor, notId).getNot());
        assertEquals(R.drawable.undo_siyah_bitti, ikon(R.id.notYazUndo));
        assertEquals(R.drawable.redo_siyah, ikon(R.id.notYazRedo));

        menu(editor.toolbar, R.id.notYazRedo);
        assertEquals("Bir iki. Üç dört! Beş", notYaz.getText().toString());
        assertEquals("Bir iki. Üç dört! Beş", Uygulama.not(editor, notId).getNot());
        assertEquals(R.drawable.undo_siyah, ikon(R.id.notYazUndo));
    }

    @Test
    public void uzunBasmaDuzenlemeyiAcar() {
        editor = notuAc();
        EditText notYaz = editor.findViewById(R.id.notYaz);
        // A long press on the text is a second way into edit mode.
        notYaz.performLongClick();
        assertTrue(notYaz.isFocusable());
    }

    @Test
    public void editorIslemleri() {
        editor = notuAc();
        menu(editor.toolbar, R.id.notYaz_sabitle);
        assertEquals(1, Uygulama.not(editor, notId).getSabitle());

        menu(editor.toolbar, R.id.notYazUstunuCiz);
        assertEquals(1, Uygulama.not(editor, notId).getUstunuCiz());
        EditText notYaz = editor.findViewById(R.id.notYaz);
        // The strike-through flag is stored as 1 and also applied to the text field's paint flags.
        assertTrue((notYaz.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        menu(editor.toolbar, R.id.notYaz_kopyala);
        ClipboardManager pano = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the title, a space, two newlines, a space, then the body.
        assertTrue(pano.getPrimaryClip().getItemAt(0).getText().toString().contains("Plan \n\n Bir iki. Üç dört!"));
        assertTrue(ShadowToast.showedToast(null) || ShadowToast.getLatestToast() != null);

        menu(editor.toolbar, R.id.notYaz_paylas);
        Intent secici = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent paylas = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        // The same title and body layout is sent as EXTRA_TEXT inside a chooser intent.
        assertTrue(paylas.getStringExtra(Intent.EXTRA_TEXT).endsWith("Plan \n\n Bir iki. Üç dört!"));

        menu(editor.toolbar, R.id.notYaz_Bilgiler);
        ListView bilgiler = ((AlertDialog) Uygulama.sonDialog()).findViewById(R.id.infoList);
        // These are the expected info rows, in order. Rows given as null are not compared by
        // value.
        String[] beklenen = {"Plan", null, null, "", "21", "5", "3"};
        for (int i = 0; i < beklenen.length; i++) {
            infoListesi satir = (infoListesi) bilgiler.getAdapter().getItem(i);
            if (beklenen[i] != null) {
                assertEquals(satir.getInfoBaslik(), beklenen[i], satir.getInfoIcerik());
            }
        }
        // Row 1 must read like tarihiYaziyaDonustur output, for example "5 Mart 2024 14:07".
        assertTrue(((infoListesi) bilgiler.getAdapter().getItem(1)).getInfoIcerik().matches("\\d{1,2} \\S+ \\d{4} \\d\\d:\\d\\d"));

        menu(editor.toolbar, R.id.notYazArsivle);
        assertEquals(1, Uygulama.arsivde(editor));
        // Archiving also finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void silNotuCopeAtarBosNotuTamamenSiler() {
        editor = notuAc();
        // Deleting a saved note moves it to the trash rather than removing it.
        menu(editor.toolbar, R.id.notYaz_Sil);
        assertEquals(1, Uygulama.copte(editor));

        MainActivity ana = Uygulama.baslat();
        ana.findViewById(R.id.fnotEkle).performClick();
        not_ekle bos = acilan(ana);
        // The second part opens a new, empty note from the add button and deletes it. After that,
        // tumNotlar must still hold exactly one note.
        menu(bos.toolbar, R.id.notYaz_Sil);
        assertEquals(1, Uygulama.tumNotlar(ana).size());
    }
}
