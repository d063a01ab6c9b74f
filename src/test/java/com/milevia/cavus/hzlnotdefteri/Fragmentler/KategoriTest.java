/*
 * Drives the category screens of MainActivity under Robolectric by clicking dialogs, drawer items
 * and action-mode menu items, then compares what the RecyclerView draws with the rows read back
 * through VeritabaniAdaptor. The helpers kategoriEkle and kategoriler go straight to the database,
 * so a test can seed categories without the UI and check UI results against stored state. Before
 * each tap that opens a picker, yarimSaniye advances the main looper so the tap is not ignored.
 * kategoriSecDialog is found by its "fragment_alert" tag, and the kategoriler fragment inside it
 * is reached through the dialog's child fragment manager.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.acilan;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.kategoriAyrinti;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Dialog.kategoriSecDialog;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KategoriTest {

    /**
     * Set to a fresh MainActivity before every test; a test may replace it after writing rows
     * directly to the database.
     */
    MainActivity activity;

    @Before
    public void baslat() {
        activity = Uygulama.baslat();
    }

    /** The category dialogs ignore taps closer than 500 ms to the previous one. */
    private static void yarimSaniye() {
        // Idles 600 ms, 100 ms past the guard, so a tap made right after this call is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Selects the drawer item as a tap would, waits, then casts whatever fragment sits in
     * frameAnasayfa; if another page were shown the cast would throw ClassCastException.
     */
    private kategoriler kategoriSayfasi() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_kategoriler));
        bekle();
        return (kategoriler) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
    }

    /**
     * Opens and closes its own adapter on each call, so every call reads the current rows; the
     * tests treat the list order as insertion order.
     */
    private List<kategoriListesi> kategoriler() {
        VeritabaniAdaptor db = new VeritabaniAdaptor(activity).VbAc();
        List<kategoriListesi> liste = db.stilKayitGonder();
        db.VbKapat();
        return liste;
    }

    /**
     * Stores a category with fixed style values (3, white, blue, 20) and returns the id of the
     * last row read back, so it relies on a new category being listed last.
     */
    private int kategoriEkle(String ad, int varsayilan) {
        VeritabaniAdaptor db = new VeritabaniAdaptor(activity).VbAc();
        db.stilEkle(ad, 3, Color.WHITE, Color.BLUE, 20, varsayilan);
        db.VbKapat();
        List<kategoriListesi> liste = kategoriler();
        return liste.get(liste.size() - 1).getId();
    }

    /**
     * Taps a colour row and then the swatch at index sira in the GridLayout that is the first
     * child of the picker's custom view; the picker must be the most recent dialog shown.
     */
    private void renkSec(View satir, int sira) {
        yarimSaniye();
        satir.performClick();
        AlertDialog secici = (AlertDialog) Uygulama.sonDialog();
        ViewGroup ozel = secici.findViewById(android.R.id.custom);
        ((GridLayout) ozel.getChildAt(0)).getChildAt(sira).performClick();
        bekle();
    }

    @Test
    public void kategoriEklenirOnizlemeSecimleriIzlerVeIzgaradaGorunur() {
        // The page is kept so that the end of the test can check its adapter after a second
        // activity has been started.
        kategoriler sayfa = kategoriSayfasi();
        // On the category page the same floating button opens the add-category dialog rather than
        // a note editor.
        activity.findViewById(R.id.fnotEkle).performClick();
        AlertDialog dialog = (AlertDialog) Uygulama.sonDialog();
        EditText ad = dialog.findViewById(R.id.editTextKategoriAdi);
        ad.setText("İş");

        yarimSaniye();
        dialog.findViewById(R.id.linearYaziTipi).performClick();
        AlertDialog fontlar = (AlertDialog) Uygulama.sonDialog();
        RadioGroup grup = fontlar.findViewById(R.id.radioGroupId);
        // The font picker offers 19 choices; index 12 must show as "OpenSans Regular" and give the
        // name field the same Typeface that fontYukle returns for 12.
        assertEquals(19, grup.getChildCount());
        grup.getChildAt(12).performClick();
        assertEquals("OpenSans Regular", ((TextView) dialog.findViewById(R.id.textViewYaziTipiTur)).getText().toString());
        assertEquals(fontYukle.getTypeface(activity, 12, false), ad.getTypeface());

        // Swatch 1 must set black text and swatch 21 a #d01716 background, and the preview
        // EditText must take each colour as soon as it is picked.
        renkSec(dialog.findViewById(R.id.linearYaziRengi), 1);
        assertEquals(Color.BLACK, ad.getCurrentTextColor());
        renkSec(dialog.findViewById(R.id.linearArkaPlanRengi), 21);
        assertEquals(Color.parseColor("#d01716"), ((ColorDrawable) ad.getBackground()).getColor());

        ((SeekBar) dialog.findViewById(R.id.seekBarYaziBoyutu)).setProgress(28);
        // Progress 28 shows as "36" and is saved as 36 (checked below), so the label and the
        // stored size are not the raw progress value.
        assertEquals("36", ((TextView) dialog.findViewById(R.id.textViewYaziBoyutuTur)).getText().toString());
        // Clicking the row, not the box itself, must toggle the default checkbox.
        dialog.findViewById(R.id.linearVarsayilan).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkBoxVarsayilan)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();

        // The new category is read back from the database at index 0, and every choice made in the
        // dialog must have been saved.
        kategoriListesi kayit = kategoriler().get(0);
        assertEquals("İş", kayit.getStillerAd());
        assertEquals(12, kayit.getYaziTipi());
        assertEquals(Color.BLACK, kayit.getYaziRengi());
        assertEquals(Color.parseColor("#d01716"), kayit.getArkaPlanRengi());
        assertEquals(36, kayit.getYaziBoyutu());
        assertEquals(1, kayit.getVarsayilan());

        View satir = Uygulama.satir(activity.findViewById(R.id.recyclerStil), 0);
        TextView bas = satir.findViewById(R.id.secim_image);
        // The row icon shows the first character of the name in the category's colours and size;
        // text size is compared in pixels, so size 36 is scaled by scaledDensity.
        assertEquals("İ", bas.getText().toString());
        assertEquals(Color.BLACK, bas.getCurrentTextColor());
        assertEquals(36f * activity.getResources().getDisplayMetrics().scaledDensity, bas.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#d01716"), ((CardView) satir.findViewById(R.id.cardIcon)).getCardBackgroundColor().getDefaultColor());
        assertEquals("İş", ((TextView) satir.findViewById(R.id.stilAdi)).getText().toString());
        // The note count is padded with a space on each side, so zero notes reads " 0 ".
        assertEquals(" 0 ", ((TextView) satir.findViewById(R.id.notSayisi)).getText().toString());
        assertEquals(View.VISIBLE, satir.findViewById(R.id.varsayilanImage).getVisibility());

        // New notes take the default category.
        MainActivity ana = Uygulama.baslat();
        // A second MainActivity adds a note, and that note's category id must equal the id of the
        // category just marked default.
        ana.findViewById(R.id.fnotEkle).performClick();
        acilan(ana);
        assertEquals(kayit.getId(), Uygulama.tumNotlar(ana).get(0).getStilId());
        // The page kept from the first activity still lists exactly one category.
        assertEquals(1, sayfa.adapter_items.kList.size());
    }

    @Test
    public void tekVarsayilanDuzenleSilNotlarVarsayilanaGecerTumunuSecVeAra() throws Exception {
        // Two categories are saved as default on purpose; after the third insert only the second
        // keeps the flag, giving [0, 1, 0], so storing a new default clears the earlier one.
        int ev = kategoriEkle("Ev", 1);
        int is = kategoriEkle("İş", 1);
        kategoriEkle("Okul", 0);
        assertEquals("[0, 1, 0]", varsayilanlar());
        // The note goes into Ev so that deleting Ev later shows where its notes end up.
        long not = Uygulama.notEkle(activity, "Toplantı", "saat 3", ev);

        kategoriler sayfa = kategoriSayfasi();
        RecyclerView liste = activity.findViewById(R.id.recyclerStil);
        // A long press on the only selected category ends the selection.
        Uygulama.uzunBas(liste, 2);
        // Three long presses on row 2: the first selects it, the second ends action mode (checked
        // next), the third selects it again.
        Uygulama.uzunBas(liste, 2);
        assertNull(sayfa.mActionMode);
        Uygulama.uzunBas(liste, 2);
        // Edit is offered while exactly one category is selected.
        assertTrue(sayfa.mActionMode.getMenu().findItem(R.id.stil_duzenle).isVisible());
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.stil_duzenle, 0);
        AlertDialog dialog = (AlertDialog) Uygulama.sonDialog();
        assertEquals("Okul", ((EditText) dialog.findViewById(R.id.editTextKategoriAdi)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editTextKategoriAdi)).setText("Okul 2");
        // Ticking default while editing Okul moves the flag away from İş, so [0, 1, 0] becomes [0,
        // 0, 1].
        dialog.findViewById(R.id.linearVarsayilan).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals("Okul 2", kategoriler().get(2).getStillerAd());
        assertEquals("[0, 0, 1]", varsayilanlar());

        // Row 0 is Ev; after deleting it two categories remain, and the note that was in Ev must
        // now carry the id at index 1, which is Okul 2, the current default.
        Uygulama.uzunBas(liste, 0);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.stil_sil, 0);
        bekle();
        assertEquals(2, kategoriler().size());
        assertEquals(kategoriler().get(1).getId(), Uygulama.not(activity, not).getStilId());

        Uygulama.uzunBas(liste, 0);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.stil_tumunuSec, 0);
        // The action-mode title is the selected count; with both categories selected, edit is
        // hidden.
        assertEquals("2", sayfa.mActionMode.getTitle().toString());
        assertFalse(sayfa.mActionMode.getMenu().findItem(R.id.stil_duzenle).isVisible());
        // Action mode is finished before the toolbar search is used.
        sayfa.mActionMode.finish();
        bekle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        menu(toolbar, R.id.kategori_ara);
        ((SearchView) toolbar.getMenu().findItem(R.id.kategori_ara).getActionView()).setQuery("oku", false);
        // Filtering is awaited rather than read at once; "oku" must match "Okul 2", so the match
        // ignores letter case.
        Uygulama.bekleKadar(() -> sayfa.adapter_items.kList.size() == 1);
        assertEquals("Okul 2", sayfa.adapter_items.kList.get(0).getStillerAd());
        // Searching filters only the adapter; the stored list still starts with İş.
        assertEquals(is, kategoriler().get(0).getId());
    }

    /**
     * Builds a string such as "[0, 0, 1]" from the default flags in stored order; no separator is
     * added while the builder still holds only "[".
     */
    private String varsayilanlar() {
        StringBuilder sb = new StringBuilder("[");
        for (kategoriListesi k : kategoriler()) {
            sb.append(sb.length() > 1 ? ", " : "").append(k.getVarsayilan());
        }
        return sb.append("]").toString();
    }

    @Test
    public void kategoriAyrintisiNotlariSayarVeIcineNotEkler() {
        // Only Rapor is put into İş; the second note is given category -1 and Ev gets no notes.
        int is = kategoriEkle("İş", 0);
        kategoriEkle("Ev", 0);
        Uygulama.notEkle(activity, "Rapor", "yaz", is);
        Uygulama.notEkle(activity, "Diğer", "", -1);
        kategoriSayfasi();
        // Idles first so that the tap on row 0, İş, is not ignored.
        yarimSaniye();
        Uygulama.dokun(activity.findViewById(R.id.recyclerStil), 0);
        kategoriAyrinti ayrinti = acilan(activity);
        Toolbar toolbar = ayrinti.findViewById(R.id.toolbar);
        assertEquals("İş", toolbar.getTitle().toString());
        // The subtitle counts the single note stored in İş, while the adapter below reports 2
        // items for this page.
        assertEquals("1 not", toolbar.getSubtitle().toString());
        RecyclerView liste = ayrinti.findViewById(R.id.recycler_degerler);
        assertEquals(2, liste.getAdapter().getItemCount());

        // A note moved to another category leaves this list.
        Uygulama.uzunBas(liste, 0);
        // The note list inside kategoriAyrinti is a notlar fragment hosted in frameKatAyrinti.
        notlar sayfa = (notlar) ayrinti.getSupportFragmentManager().findFragmentById(R.id.frameKatAyrinti);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_kategori_degistir, 0);
        // Row 1 of the picker is Ev, the second category stored.
        Uygulama.dokun(secici(ayrinti.getSupportFragmentManager()).getView().findViewById(R.id.recyclerStil), 1);
        kategoriSecDialog dialog = (kategoriSecDialog) ayrinti.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        menu(dialog.getView().findViewById(R.id.toolbar), R.id.ks_onayla);
        // After the move is confirmed, the detail list draws one child row.
        assertEquals(1, liste.getChildCount());

        ayrinti.findViewById(R.id.fnotEkle).performClick();
        not_ekle editor = acilan(ayrinti);
        ((EditText) editor.findViewById(R.id.notYaz)).setText("yeni");
        // Leaving the editor must save the new note under İş: the stored query for İş returns one
        // note and the adapter goes back to 2 items.
        editor.onBackPressed();
        bekle();
        assertEquals(1, Uygulama.sorgu(activity, 0, is + "", false, false).size());
        assertEquals(2, liste.getAdapter().getItemCount());
    }

    /**
     * Waits so that the dialog fragment is attached, then returns the kategoriler fragment placed
     * in its frameA.
     */
    private kategoriler secici(FragmentManager fm) {
        bekle();
        kategoriSecDialog dialog = (kategoriSecDialog) fm.findFragmentByTag("fragment_alert");
        return (kategoriler) dialog.getChildFragmentManager().findFragmentById(R.id.frameA);
    }

    @Test
    public void secicidenKategoriSecilirEklenirVeSilinir() {
        int ev = kategoriEkle("Ev", 0);
        int is = kategoriEkle("İş", 0);
        long plan = Uygulama.notEkle(activity, "Plan", "bir", ev);
        long odev = Uygulama.notEkle(activity, "Ödev", "iki", ev);
        // A new MainActivity is started after the notes are written directly to the database.
        activity = Uygulama.baslat();
        Uygulama.dokun(activity.findViewById(R.id.recycler_degerler), 0);
        // The tap starts not_ekle; the test builds that activity itself from the intent
        // MainActivity recorded.
        ActivityController<not_ekle> kontrol = Robolectric.buildActivity(not_ekle.class, shadowOf(activity).getNextStartedActivity()).setup();
        menu(kontrol.get().findViewById(R.id.toolbarNotEkle), R.id.notYaz_Kategori);
        // The screen turns with the picker open; it still marks the note's category.
        kontrol.recreate();
        // recreate builds a new instance, so the editor is read again from the controller.
        not_ekle editor = kontrol.get();
        kategoriler secici = secici(editor.getSupportFragmentManager());
        RecyclerView liste = secici.getView().findViewById(R.id.recyclerStil);
        // Index 0 is Ev, the category the opened note belongs to.
        assertTrue(secici.adapter_items.kList.get(0).getOnay());
        Uygulama.dokun(liste, 1);
        Toolbar toolbar = ((kategoriSecDialog) editor.getSupportFragmentManager().findFragmentByTag("fragment_alert")).getView().findViewById(R.id.toolbar);
        menu(toolbar, R.id.ks_onayla);
        // Confirming İş updates the stored note, and the editor background turns blue, the colour
        // passed to stilEkle by kategoriEkle.
        assertEquals(is, Uygulama.not(activity, plan).getStilId());
        assertEquals(Color.BLUE, ((ColorDrawable) editor.findViewById(R.id.notYaz).getBackground()).getColor());
        Uygulama.geriDon(editor);

        // From a list selection: tap a category, add one in the picker, tap the new one and then
        // the blank cell after it; the new one moves the other note.
        Uygulama.uzunBas(activity.findViewById(R.id.recycler_degerler), 1);
        // The notes page of the new activity owns the action mode used below.
        notlar sayfa = (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_kategori_degistir, 0);
        secici = secici(activity.getSupportFragmentManager());
        // Row 0 (Ev) is tapped before a category is added from the picker's toolbar.
        Uygulama.dokun(secici.getView().findViewById(R.id.recyclerStil), 0);
        kategoriSecDialog dialog = (kategoriSecDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        toolbar = dialog.getView().findViewById(R.id.toolbar);
        menu(toolbar, R.id.ks_ekle);
        AlertDialog ekle = (AlertDialog) Uygulama.sonDialog();
        ((EditText) ekle.findViewById(R.id.editTextKategoriAdi)).setText("Okul");
        ekle.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        // The picker list grows to three entries without being reopened.
        assertEquals(3, secici.adapter_items.kList.size());
        // The RecyclerView is looked up again after the add.
        liste = secici.getView().findViewById(R.id.recyclerStil);
        // Okul is row 2 and row 3 is the blank cell after it; the long press on the blank cell
        // follows both taps.
        Uygulama.dokun(liste, 2);
        Uygulama.dokun(liste, 3);
        Uygulama.uzunBas(liste, 3);
        menu(toolbar, R.id.ks_onayla);
        // Okul is the third stored category, and only Ödev must have moved to it while Plan stays
        // in İş.
        int okul = kategoriler().get(2).getId();
        assertEquals(okul, Uygulama.not(activity, odev).getStilId());
        assertEquals(is, Uygulama.not(activity, plan).getStilId());

        // Long press in the picker: delete the picked one; the note moves to the default category.
        Uygulama.uzunBas(activity.findViewById(R.id.recycler_degerler), 1);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_kategori_degistir, 0);
        secici = secici(activity.getSupportFragmentManager());
        // Taps and then long-presses Okul; item 1 of the list dialog that opens is the delete
        // choice in this flow.
        Uygulama.dokun(secici.getView().findViewById(R.id.recyclerStil), 2);
        Uygulama.uzunBas(secici.getView().findViewById(R.id.recyclerStil), 2);
        shadowOf((AlertDialog) Uygulama.sonDialog()).clickOnItem(1);
        bekle();
        // Both the stored categories and the picker's list drop to two, and Ödev's category
        // becomes -1.
        assertEquals(2, kategoriler().size());
        assertEquals(2, secici.adapter_items.kList.size());
        assertEquals(-1, Uygulama.not(activity, odev).getStilId());

        // Confirmed then, the picker moves nothing; the note's row draws in the default style.
        dialog = (kategoriSecDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // Confirming after the delete must leave Ödev at -1.
        menu(dialog.getView().findViewById(R.id.toolbar), R.id.ks_onayla);
        assertEquals(-1, Uygulama.not(activity, odev).getStilId());
        Uygulama.uzunBas(activity.findViewById(R.id.recycler_degerler), 1);
        Uygulama.dokun(activity.findViewById(R.id.recycler_degerler), 1);
        View satir = Uygulama.satir(activity.findViewById(R.id.recycler_degerler), 1);
        // The card of Ödev's row must be drawn white.
        assertEquals(Color.WHITE, ((CardView) satir.findViewById(R.id.cardListeDegeriRengi)).getCardBackgroundColor().getDefaultColor());
    }
}
