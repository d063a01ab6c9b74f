/*
 * Exercises the note pages of MainActivity under Robolectric: drawer navigation, writing notes in
 * not_ekle, search, view and sort options, and the action-mode menu that works on the selected
 * notes. Most tests seed three notes with ucNot, which writes them to the database and then
 * replaces activity and toolbar with a new MainActivity. Results are checked both on screen
 * (adapter list, row views, toolbar menu) and in the stored rows through the Uygulama helpers.
 * sayfa and liste look the page up again on each call, so they follow both navigation and activity
 * changes.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.acilan;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.menu;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.tumNotlar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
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

@RunWith(RobolectricTestRunner.class)
public class NotlarTest {

    /**
     * Reset in baslat and reassigned whenever a test starts a new MainActivity.
     */
    MainActivity activity;
    /**
     * Belongs to the current activity, so it must be read again each time activity is replaced.
     */
    Toolbar toolbar;

    @Before
    public void baslat() {
        activity = Uygulama.baslat();
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * Returns the fragment in frameAnasayfa without casting it, so callers can check its type.
     */
    private Fragment sayfaAc(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        bekle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
    }

    private RecyclerView liste() {
        return activity.findViewById(R.id.recycler_degerler);
    }

    @Test
    public void acilisVeCekmecedekiAltiSayfa() {
        assertEquals("Tüm Notlar", toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa) instanceof notlar);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer holds six items; below, four of them show a notlar page that differs only in
        // title and toolbar menu.
        assertEquals(6, nav.getMenu().size());

        assertTrue(sayfaAc(R.id.nav_arsiv) instanceof notlar);
        assertEquals("Arşiv", toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.not_siralama));
        assertTrue(sayfaAc(R.id.nav_copKutusu) instanceof notlar);
        assertEquals("Çöp Kutusu", toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.not_bosalt));
        assertTrue(sayfaAc(R.id.nav_kategoriler) instanceof kategoriler);
        assertEquals("Kategoriler", toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.kategori_ara));
        assertTrue(sayfaAc(R.id.nav_ayarlar) instanceof ayarlar);
        assertEquals("Ayarlar", toolbar.getTitle().toString());
        // The settings page leaves the toolbar with no menu items.
        assertEquals(0, toolbar.getMenu().size());
        assertTrue(sayfaAc(R.id.nav_sifreliNotlar) instanceof notlar);
        assertEquals("Şifreli Notlar", toolbar.getTitle().toString());
        // Opening the encrypted-notes page shows a dialog.
        assertNotNull(Uygulama.sonDialog());
        assertTrue(sayfaAc(R.id.nav_tumNotlar) instanceof notlar);
        assertNotNull(toolbar.getMenu().findItem(R.id.not_ara));
    }

    @Test
    public void notYazilirKaydedilirVeListedeGorunur() {
        activity.findViewById(R.id.fnotEkle).performClick();
        not_ekle editor = acilan(activity);
        ((EditText) editor.findViewById(R.id.notYazBaslik)).setText("Alışveriş");
        ((EditText) editor.findViewById(R.id.notYaz)).setText("süt, ekmek");
        // The note is stored while it is being typed: before the editor is left there is already
        // one row holding both fields.
        assertEquals(1, tumNotlar(activity).size());
        assertEquals("Alışveriş", tumNotlar(activity).get(0).getNotBaslik());
        assertEquals("süt, ekmek", tumNotlar(activity).get(0).getNot());
        editor.onBackPressed();
        bekle();

        TextView baslik = Uygulama.satir(liste(), 0).findViewById(R.id.listeDegeriBaslik);
        assertEquals("Alışveriş", baslik.getText().toString());

        // A note left empty is not kept.
        activity.findViewById(R.id.fnotEkle).performClick();
        // Opening the editor stores a blank note at once (count 2), and leaving it unchanged
        // removes it again (count 1).
        not_ekle bos = acilan(activity);
        assertEquals(2, tumNotlar(activity).size());
        bos.onBackPressed();
        bekle();
        assertEquals(1, tumNotlar(activity).size());

        // A new note left for a while (another app, the screen off) still takes the text.
        activity.findViewById(R.id.fnotEkle).performClick();
        ActivityController<not_ekle> kontrol = Robolectric.buildActivity(not_ekle.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Takes the editor through a full pause, stop, restart and resume cycle before the text is
        // typed.
        kontrol.pause().stop().restart().start().resume();
        ((EditText) kontrol.get().findViewById(R.id.notYaz)).setText("sonra");
        kontrol.get().onBackPressed();
        // Index 1 is this third note, because the blank one was removed.
        assertEquals("sonra", tumNotlar(activity).get(1).getNot());
    }

    private notlar sayfa() {
        return (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
    }

    /**
     * Joins the adapter's titles with spaces and trims; an empty list gives "".
     */
    private String basliklar() {
        StringBuilder sb = new StringBuilder();
        for (notlarListesi not : sayfa().adapter_items.kList) {
            sb.append(not.getNotBaslik()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * All three notes are given category -1.
     */
    private void ucNot() {
        Uygulama.notEkle(activity, "Elma", "kırmızı meyve", -1);
        Uygulama.notEkle(activity, "Armut", "yeşil meyve", -1);
        Uygulama.notEkle(activity, "Muz", "sarı", -1);
        activity = Uygulama.baslat();
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * Runs the action-mode item with this id and then waits for the results.
     */
    private void secim(int id) {
        sayfa().mActionMode.getMenu().performIdentifierAction(id, 0);
        bekle();
    }

    @Test
    public void araGorunumSiralamaKirpmaVeSabitlerBasta() throws Exception {
        ucNot();
        menu(toolbar, R.id.not_ara);
        SearchView arama = (SearchView) toolbar.getMenu().findItem(R.id.not_ara).getActionView();
        // Only Armut's text "yeşil meyve" contains "yeş", so exactly one note must stay listed.
        arama.setQuery("yeş", false);
        Uygulama.bekleKadar(() -> sayfa().adapter_items.kList.size() == 1);
        assertEquals("Armut", basliklar());
        Spanned metin = (Spanned) ((TextView) Uygulama.satir(liste(), 0).findViewById(R.id.listeDegeri)).getText();
        // The matched text in the row must carry exactly one highlight span, covering "yeş".
        BackgroundColorSpan[] vurgu = metin.getSpans(0, metin.length(), BackgroundColorSpan.class);
        assertEquals(1, vurgu.length);
        assertEquals("yeş", metin.subSequence(metin.getSpanStart(vurgu[0]), metin.getSpanEnd(vurgu[0])).toString());
        arama.setQuery("", false);
        // Clearing the query must bring back all three notes.
        Uygulama.bekleKadar(() -> sayfa().adapter_items.kList.size() == 3);

        menu(toolbar, R.id.not_gorunum);
        // The view toggle switches the list to a staggered grid.
        assertTrue(liste().getLayoutManager() instanceof StaggeredGridLayoutManager);
        menu(toolbar, R.id.not_kirp);
        // The trim toggle turns off the static setting in ayarlariYukle.
        assertFalse(ayarlariYukle.uzun_notlari_kirp);

        menu(toolbar, R.id.not_siralama);
        AlertDialog siralama = (AlertDialog) Uygulama.sonDialog();
        // Checks sort choice 0 and closes with the negative button; the order becomes Muz Elma
        // Armut, the reverse of insertion order.
        siralama.getListView().setItemChecked(0, true);
        siralama.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        bekle();
        assertEquals("Muz Elma Armut", basliklar());

        // The three choices survive a restart, and a pinned note comes first.
        VeritabaniAdaptor db = new VeritabaniAdaptor(activity).VbAc();
        // Passes 1 in the first flag slot and -1 in the others for the first stored note, Elma,
        // which then leads the list after the restart.
        db.notAracDuzenle(new String[]{Uygulama.tumNotlar(activity).get(0).getId()}, 1, -1, -1, -1);
        db.VbKapat();
        activity = Uygulama.baslat();
        toolbar = activity.findViewById(R.id.toolbar);
        // Elma leads while the other two keep the chosen order, and the grid view and trim setting
        // are restored after the restart.
        assertEquals("Elma Muz Armut", basliklar());
        assertTrue(liste().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertFalse(toolbar.getMenu().findItem(R.id.not_kirp).isChecked());
        // A pinned row shows the sabitle_siyah drawable.
        assertEquals(R.drawable.sabitle_siyah, shadowOf(((ImageView) Uygulama.satir(liste(), 0).findViewById(R.id.imageNotlar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void secimSayisiTumunuSecVeToplucaIslemler() {
        ucNot();
        Uygulama.uzunBas(liste(), 0);
        notlar sayfa = sayfa();
        // The action-mode title is the number of selected notes; note info is offered for one.
        assertEquals("1", sayfa.mActionMode.getTitle().toString());
        assertTrue(sayfa.mActionMode.getMenu().findItem(R.id.not_bilgiler).isVisible());
        Uygulama.dokun(liste(), 1);
        assertEquals("2", sayfa.mActionMode.getTitle().toString());
        // With two notes selected, copy is hidden.
        assertFalse(sayfa.mActionMode.getMenu().findItem(R.id.not_kopyala).isVisible());
        secim(R.id.not_tumunusec);
        assertEquals("3", sayfa.mActionMode.getTitle().toString());
        // Select-all covers all three notes, and pinning sets the pin flag on every stored note.
        secim(R.id.not_sabitle);
        for (notlarListesi not : Uygulama.tumNotlar(activity)) {
            assertEquals(1, not.getSabitle());
        }

        Uygulama.uzunBas(liste(), 0);
        secim(R.id.not_tumunusec);
        secim(R.id.not_ustunu_ciz);
        for (notlarListesi not : Uygulama.tumNotlar(activity)) {
            assertEquals(1, not.getUstunuCiz());
        }

        Uygulama.uzunBas(liste(), 0);
        Uygulama.dokun(liste(), 1);
        secim(R.id.not_paylas);
        // Share starts a chooser whose wrapped intent, in EXTRA_INTENT, holds the text.
        Intent paylas = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String metin = paylas.getStringExtra(Intent.EXTRA_TEXT);
        // Each shared note is written as "] - title \n text", with a single newline when more than
        // one note is shared.
        assertTrue(metin, metin.contains("] - Elma \n kırmızı meyve") && metin.contains("] - Armut \n yeşil meyve"));

        Uygulama.uzunBas(liste(), 2);
        secim(R.id.not_kopyala);
        ClipboardManager pano = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying one note writes "] - title \n\n text" to the clipboard, with a double newline.
        assertTrue(pano.getPrimaryClip().getItemAt(0).getText().toString().endsWith("] - Muz \n\n sarı"));
        Uygulama.uzunBas(liste(), 2);
        secim(R.id.not_bilgiler);
        assertNotNull(((AlertDialog) Uygulama.sonDialog()).findViewById(R.id.infoList));

        Uygulama.uzunBas(liste(), 0);
        // One archived and one trashed note leave a single note on this page.
        secim(R.id.not_arsivle);
        assertEquals(1, Uygulama.arsivde(activity));
        Uygulama.uzunBas(liste(), 0);
        secim(R.id.not_sil);
        assertEquals(1, Uygulama.copte(activity));
        assertEquals(1, sayfa.adapter_items.kList.size());
    }

    @Test
    public void arsivSayfasiVeArsivdenCikarma() {
        ucNot();
        Uygulama.uzunBas(liste(), 0);
        secim(R.id.not_arsivle);
        sayfaAc(R.id.nav_arsiv);
        assertEquals("Elma", basliklar());
        Uygulama.uzunBas(liste(), 0);
        // On the archive page the unarchive item is visible for a selection.
        assertTrue(sayfa().mActionMode.getMenu().findItem(R.id.not_arsivcikar).isVisible());
        secim(R.id.not_arsivcikar);
        // After unarchiving, the archive page is empty and the all-notes page shows three again.
        assertEquals("", basliklar());
        sayfaAc(R.id.nav_tumNotlar);
        assertEquals(3, sayfa().adapter_items.kList.size());
    }

    @Test
    public void copKutusuGeriYukleKaliciSilVeBosalt() {
        ucNot();
        Uygulama.uzunBas(liste(), 0);
        secim(R.id.not_tumunusec);
        secim(R.id.not_sil);
        sayfaAc(R.id.nav_copKutusu);
        // All three deleted notes are listed in the trash page.
        assertEquals(3, sayfa().adapter_items.kList.size());

        Uygulama.uzunBas(liste(), 0);
        // In the trash the same menu item is titled "Geri Yükle" and restores the note, so the
        // trash holds two.
        assertEquals("Geri Yükle", sayfa().mActionMode.getMenu().findItem(R.id.not_arsivcikar).getTitle().toString());
        secim(R.id.not_arsivcikar);
        assertEquals(2, Uygulama.copte(activity));

        Uygulama.uzunBas(liste(), 0);
        secim(R.id.not_sil);
        // Deleting from the trash waits for a confirmation; the count only drops after the
        // positive button.
        assertEquals(2, Uygulama.copte(activity));
        ((AlertDialog) Uygulama.sonDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals(1, Uygulama.copte(activity));
        // tumNotlar counts every stored note, including those in the trash: one restored plus one
        // still in the trash.
        assertEquals(2, Uygulama.tumNotlar(activity).size());

        // Emptying the trash also asks for confirmation, then removes every trashed note and
        // leaves only the restored one.
        menu(toolbar, R.id.not_bosalt);
        ((AlertDialog) Uygulama.sonDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals(0, Uygulama.copte(activity));
        assertEquals(0, sayfa().adapter_items.kList.size());
        assertEquals(1, Uygulama.tumNotlar(activity).size());
    }
}
