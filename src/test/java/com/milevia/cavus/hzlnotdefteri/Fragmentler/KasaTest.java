/*
 * Robolectric tests of setting a password and of encrypting and decrypting notes. The password is
 * set or changed through the dialog behind settings preference 3. Notes are encrypted from the
 * editor toolbar or from the list's selection mode. Each decryption shown here asks for the
 * password in a dialog, which parolaSor answers. The checks read the stored note text, its
 * getNotSifre flag, Crypter fields and the last toast shown. Uygulama.parolaKaydet stores a
 * password directly, so tests that do not test the dialog can skip it.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.acilan;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.menu;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.sonToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Dialog.parolaBelirleDialog;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KasaTest {

    MainActivity activity;

    @Before
    public void baslat() {
        activity = Uygulama.baslat();
    }

    /**
     * Opens settings from the drawer and clicks preference 3, returning the password dialog that
     * appears.
     */
    private AlertDialog parolaDialogu() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_ayarlar));
        bekle();
        ayarlar sayfa = (ayarlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        sayfa.getPreferenceScreen().getPreference(3).performClick();
        return (AlertDialog) Uygulama.sonDialog();
    }

    /**
     * Fills the old, new and repeat fields, presses OK and returns the toast the press produced.
     * This lets one dialog be tried again with each invalid input in turn.
     */
    private String gir(AlertDialog dialog, String eski, String yeni, String tekrar) {
        ((EditText) dialog.findViewById(R.id.editEski)).setText(eski);
        ((EditText) dialog.findViewById(R.id.editYeni)).setText(yeni);
        ((EditText) dialog.findViewById(R.id.editYeniTekrar)).setText(tekrar);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return sonToast();
    }

    /**
     * Answers the most recently shown dialog, which must be the prompt with the sifreGirisi field.
     * It returns the toast that follows.
     */
    private String parolaSor(String parola) {
        AlertDialog dialog = (AlertDialog) Uygulama.sonDialog();
        ((EditText) dialog.findViewById(R.id.sifreGirisi)).setText(parola);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return sonToast();
    }

    /**
     * Uses a new Crypter each time, so the result depends only on the stored password.
     * sifreTanimla must run before sifrelerEslesiyorMu is read.
     */
    private boolean parolaDogruMu(String parola) {
        Crypter cry = new Crypter(activity);
        cry.sifreTanimla(parola);
        return cry.sifrelerEslesiyorMu;
    }

    private String kayitliNot(long id) {
        return Uygulama.not(activity, id).getNot();
    }

    @Test
    public void parolaBelirlenirBosVeFarkliGirislerReddedilir() {
        AlertDialog dialog = parolaDialogu();
        // The old-password field is hidden while no password is saved.
        assertEquals(View.GONE, dialog.findViewById(R.id.inputEski).getVisibility());
        // An empty new password is reported first, even though the repeat field is filled.
        assertEquals("Parola boş olamaz", gir(dialog, "", "", "1234"));
        assertEquals("Parola tekrarı boş olamaz", gir(dialog, "", "1234", ""));
        assertEquals("Parolalar eşleşmiyor", gir(dialog, "", "1234", "4321"));
        // Each rejected entry keeps the dialog open and stores nothing.
        assertTrue(dialog.isShowing());
        assertFalse(new Crypter(activity).sifreKaydedilmisMi);

        assertEquals("Parola kaydedildi", gir(dialog, "", "1234", "1234"));
        assertFalse(dialog.isShowing());
        assertTrue(new Crypter(activity).sifreKaydedilmisMi);
        VeritabaniAdaptor db = new VeritabaniAdaptor(activity).VbAc();
        String kayitli = db.sssGonder();
        db.VbKapat();
        // A value must be stored, and its text must contain neither the password nor the
        // password's md5 hex digest.
        assertFalse(kayitli.isEmpty() || kayitli.contains("1234") || kayitli.contains(Crypter.md5("1234")));
        assertTrue(parolaDogruMu("1234"));
    }

    @Test
    public void parolaDegistirilirEskiParolaDenetlenir() {
        Uygulama.parolaKaydet(activity, "1234");
        AlertDialog dialog = parolaDialogu();
        // Once a password is saved, the dialog asks for the old one.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.inputEski).getVisibility());
        assertEquals("Eski parola yanlış", gir(dialog, "9999", "5678", "5678"));
        // A wrong old password leaves the saved password unchanged.
        assertTrue(parolaDogruMu("1234"));
        assertEquals("Parola güncellendi", gir(dialog, "1234", "5678", "5678"));
        assertTrue(parolaDogruMu("5678"));
        assertFalse(parolaDogruMu("1234"));
    }

    @Test
    public void editordeSifreleVeParolaIleCoz() {
        long id = Uygulama.notEkle(activity, "Gizli", "banka bilgisi", -1);
        activity = Uygulama.baslat();
        Uygulama.dokun(activity.findViewById(R.id.recycler_degerler), 0);
        not_ekle editor = acilan(activity);
        Toolbar toolbar = editor.findViewById(R.id.toolbarNotEkle);

        // With no password saved, encrypting asks for one first.
        menu(toolbar, R.id.notYaz_sifrele);
        // With no saved password, encrypting opens parolaBelirleDialog under the tag
        // "fragment_alert" and leaves the note as plain text.
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("fragment_alert") instanceof parolaBelirleDialog);
        assertEquals("banka bilgisi", kayitliNot(id));

        Uygulama.parolaKaydet(activity, "1234");
        menu(toolbar, R.id.notYaz_sifrele);
        // A checked encrypt item marks the note as encrypted, and the stored text changes.
        assertTrue(toolbar.getMenu().findItem(R.id.notYaz_sifrele).isChecked());
        assertNotEquals("banka bilgisi", kayitliNot(id));
        Crypter cry = new Crypter(activity);
        // notKaydetIcin is called on this Crypter before decrypt, so the stored text can be read
        // back to the original.
        cry.notKaydetIcin();
        assertEquals("banka bilgisi", cry.decrypt(kayitliNot(id)));

        menu(toolbar, R.id.notYaz_sifrele);
        // Turning encryption off asks for the password. A wrong answer keeps the stored text
        // encrypted.
        assertEquals("Parolalar eşleşmiyor", parolaSor("0000"));
        assertNotEquals("banka bilgisi", kayitliNot(id));
        parolaSor("1234");
        assertEquals("banka bilgisi", kayitliNot(id));
        // After the correct password, the note is stored as plain text again and the item is
        // unchecked.
        assertFalse(toolbar.getMenu().findItem(R.id.notYaz_sifrele).isChecked());
    }

    @Test
    public void cozmeReddedilinceYazilanMetinSifreliKalir() {
        long id = Uygulama.notEkle(activity, "Gizli", "banka bilgisi", -1);
        Uygulama.parolaKaydet(activity, "1234");
        activity = Uygulama.baslat();
        RecyclerView liste = activity.findViewById(R.id.recycler_degerler);
        Uygulama.dokun(liste, 0);
        not_ekle editor = acilan(activity);
        Toolbar toolbar = editor.findViewById(R.id.toolbarNotEkle);
        // The first toggle encrypts the note; the second asks for the password in order to decrypt
        // it.
        menu(toolbar, R.id.notYaz_sifrele);

        menu(toolbar, R.id.notYaz_sifrele);
        assertEquals("Parolalar eşleşmiyor", parolaSor("0000"));
        ((AlertDialog) Uygulama.sonDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        menu(toolbar, R.id.notYaz_duzenle);
        ((EditText) editor.findViewById(R.id.notYaz)).append(" ve pin");
        editor.onBackPressed();
        // geriDon brings back the main screen, so the same list can be tapped again.
        Uygulama.geriDon(editor);

        Uygulama.dokun(liste, 0);
        // Tapping an encrypted note asks for the password before the editor opens.
        parolaSor("1234");
        editor = acilan(activity);
        // The reopened note shows the old and the added text joined in plain form.
        assertEquals("banka bilgisi ve pin", ((EditText) editor.findViewById(R.id.notYaz)).getText().toString());
        menu(editor.findViewById(R.id.toolbarNotEkle), R.id.notYaz_sifrele);
        parolaSor("1234");
        // Turning encryption off here, with the right password, stores the full text as plain.
        assertEquals("banka bilgisi ve pin", kayitliNot(id));
    }

    /**
     * Finds a row by title in the adapter's list, then taps or long presses the same index in the
     * RecyclerView. The list order must therefore match the row order. Every row with a matching
     * title is acted on.
     */
    private void sec(notlar sayfa, String baslik, boolean uzun) {
        for (int i = 0; i < sayfa.adapter_items.kList.size(); i++) {
            if (sayfa.adapter_items.kList.get(i).getNotBaslik().equals(baslik)) {
                if (uzun) {
                    Uygulama.uzunBas(activity.findViewById(R.id.recycler_degerler), i);
                } else {
                    Uygulama.dokun(activity.findViewById(R.id.recycler_degerler), i);
                }
            }
        }
    }

    @Test
    public void karisikSecimdeYalnizBayragiFarkliNotlarYazilir() {
        Uygulama.parolaKaydet(activity, "1234");
        Uygulama.notEkle(activity, "A", "bir", -1);
        Uygulama.notEkle(activity, "B", "iki", -1);
        Uygulama.notEkle(activity, "C", "üç", -1);
        activity = Uygulama.baslat();
        notlar sayfa = (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        sec(sayfa, "A", true);
        // Triggers the action item straight from the selection menu, without a click on the
        // toolbar.
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        bekle();

        // A encrypted, B plain: encrypting both leaves A encrypted once.
        sec(sayfa, "B", true);
        // The long press on B starts a new selection, and the tap on A adds A to it.
        sec(sayfa, "A", false);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        bekle();
        // Only the first note's flag is checked: it stays 1.
        assertEquals(1, Uygulama.tumNotlar(activity).get(0).getNotSifre());

        // Select-all after an encrypted note keeps the item checked: only A and B are decrypted.
        sec(sayfa, "A", true);
        // Select-all extends the selection to every note. The encrypt item stays checked, so the
        // next action decrypts and asks for the password.
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_tumunusec, 0);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        parolaSor("1234");
        for (com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi not : Uygulama.tumNotlar(activity)) {
            assertEquals(0, not.getNotSifre());
            // Every note must end unencrypted, with its original body: A is "bir", B is "iki", and
            // any other note is "üç".
            assertEquals(not.getNotBaslik().equals("A") ? "bir" : not.getNotBaslik().equals("B") ? "iki" : "üç", not.getNot());
        }
    }

    @Test
    public void listedeKilitliNotParolaIleAcilir() {
        Uygulama.parolaKaydet(activity, "1234");
        Uygulama.notEkle(activity, "Gizli", "banka bilgisi", -1);
        activity = Uygulama.baslat();
        RecyclerView liste = activity.findViewById(R.id.recycler_degerler);
        // A long press on row 0 starts selection mode with that note selected.
        Uygulama.uzunBas(liste, 0);
        notlar sayfa = (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        bekle();

        View satir = Uygulama.satir(liste, 0);
        // A locked row shows "* * * *" in place of its body and shows the lock icon.
        assertEquals("* * * *", ((TextView) satir.findViewById(R.id.listeDegeri)).getText().toString());
        assertEquals(View.VISIBLE, satir.findViewById(R.id.imageSifre).getVisibility());

        Uygulama.dokun(liste, 0);
        // Tapping a locked row asks for the password. A wrong answer gives the mismatch toast and
        // opens nothing.
        assertEquals("Parolalar eşleşmiyor", parolaSor("0000"));
        parolaSor("1234");
        not_ekle editor = acilan(activity);
        assertEquals("banka bilgisi", ((EditText) editor.findViewById(R.id.notYaz)).getText().toString());
        editor.finish();

        // Decrypting from the selection asks the password too.
        Uygulama.uzunBas(liste, 0);
        // With an encrypted note selected, the encrypt item is shown checked, so the same action
        // decrypts.
        assertTrue(sayfa.mActionMode.getMenu().findItem(R.id.not_sifrele).isChecked());
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        bekle();
        // The flag stays 1 until the password is given.
        assertEquals(1, Uygulama.tumNotlar(activity).get(0).getNotSifre());
        parolaSor("1234");
        assertEquals("banka bilgisi", Uygulama.tumNotlar(activity).get(0).getNot());
        assertEquals(0, Uygulama.tumNotlar(activity).get(0).getNotSifre());
    }

    @Test
    public void sifreliNotlarSayfasiParolaIsterVeAramaCalisir() throws Exception {
        Uygulama.parolaKaydet(activity, "1234");
        Uygulama.notEkle(activity, "Açık", "herkes görür", -1);
        Uygulama.notEkle(activity, "Kasa", "şifre 42", -1);
        Uygulama.notEkle(activity, "Kasa 2", "pin 7", -1);
        activity = Uygulama.baslat();
        RecyclerView liste = activity.findViewById(R.id.recycler_degerler);
        // The long press selects row 1, then the tap adds row 2, so these two notes get encrypted
        // together.
        Uygulama.uzunBas(liste, 1);
        Uygulama.dokun(liste, 2);
        notlar sayfa = (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        sayfa.mActionMode.getMenu().performIdentifierAction(R.id.not_sifrele, 0);
        bekle();

        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_sifreliNotlar));
        bekle();
        sayfa = (notlar) activity.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
        // The encrypted-notes page lists nothing until the password is accepted, and a wrong
        // password keeps it empty.
        assertEquals(0, sayfa.adapter_items.kList.size());
        assertEquals("Parolalar eşleşmiyor", parolaSor("0000"));
        assertEquals(0, sayfa.adapter_items.kList.size());
        assertEquals("Giriş başarılı", parolaSor("1234"));
        assertEquals(2, sayfa.adapter_items.kList.size());
        liste = activity.findViewById(R.id.recycler_degerler);
        // Once the password is accepted, the bodies in the list appear as plain text.
        assertEquals("şifre 42", ((TextView) Uygulama.satir(liste, 0).findViewById(R.id.listeDegeri)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        menu(toolbar, R.id.not_ara);
        ((SearchView) toolbar.getMenu().findItem(R.id.not_ara).getActionView()).setQuery("pin", false);
        // sayfa is assigned more than once, so the lambda needs this copy that is never
        // reassigned.
        notlar arama = sayfa;
        // Waits until the search filter leaves exactly one row before checking its title.
        Uygulama.bekleKadar(() -> arama.adapter_items.kList.size() == 1);
        assertEquals("Kasa 2", sayfa.adapter_items.kList.get(0).getNotBaslik());
    }
}
