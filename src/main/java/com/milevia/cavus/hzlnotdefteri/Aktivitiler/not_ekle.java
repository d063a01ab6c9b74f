/*
 * Editor screen for one note. A new open inserts a blank note row at once and later saves target
 * that row by id, while an edit open loads an existing note read-only until editing is switched
 * on. onCreate reads shared text and the extras, applies the category style through
 * varsayilanStilGonder and renkleriAl (which recolour the bars, fields and icons), then wires the
 * toolbar actions, two undo helpers and the dialog callbacks. The field notId ties all of this
 * together and survives recreation through the saved state. Each exit path deletes the row when
 * title and body are both blank and calls the static bTiklamam listener with a null list and -2.
 */
package com.milevia.cavus.hzlnotdefteri.Aktivitiler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.fontYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.tarihAraclari;
import com.milevia.cavus.hzlnotdefteri.Araclar.temamYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.undoRedo;
import com.milevia.cavus.hzlnotdefteri.Araclar.varsayilanKategori;
import com.milevia.cavus.hzlnotdefteri.Dialog.kategoriSecDialog;
import com.milevia.cavus.hzlnotdefteri.Dialog.parolaBelirleDialog;
import com.milevia.cavus.hzlnotdefteri.Dialog.sifreSor;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.kategoriler;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.ArrayList;
import java.util.List;

public class not_ekle extends AppCompatActivity {

    Activity activ;
    Context con;
    /**
     * Opened with VbAc and closed with VbKapat around each use in this class.
     */
    VeritabaniAdaptor db;
    /**
     * Filled only by notAl on an edit open and read only on that path; element 0 is the note being
     * edited.
     */
    List<notlarListesi> notum;
    Menu menu;
    Toolbar toolbar;
    ayarlariYukle ayarlar;
    /**
     * Category id kept as a decimal string. It comes from the "kat_id" extra, is replaced by the
     * loaded note's style id on edit and by renkleriAl with the id of the applied style, and is
     * parsed with Integer.parseInt for a tur 4 insert and after a category change.
     */
    String kategoriId;
    /**
     * tur is only ever compared with 4, which makes the style and the new row use kategoriId.
     * sifreAktifMi is 1 for an encrypted note and 0 otherwise, and is passed with every body save.
     */
    int tur, sifreAktifMi, notDuzenletId;
    EditText notYaz, notYazBaslik;
    LinearLayout linNot;
    /**
     * Only element 0 is used; an empty list makes renkleriAl fall back to the default style.
     */
    List<kategoriListesi> stilList = new ArrayList<>();
    /**
     * Row id of the note on screen: the row inserted by notEkle, the edited note's id, or the
     * value restored from the saved state.
     */
    long notId;
    String notTarih;
    /**
     * One helper for the body and one for the title, both bound to notId; their history is capped
     * at 40 and 20 steps in onCreate.
     */
    undoRedo notUndoRedo, baslikUndoRedo;
    int arkaplanRengi, yaziRengi, yaziTipi;
    /**
     * True when no redo or undo step is left. These flags only pick the "bitti" icon variants, and
     * starting at true shows both actions as spent until the text changes.
     */
    boolean redoBitti = true, undoBitti = true;
    /**
     * duzenleTiklandiMi says whether an opened note is in edit mode; arkaplanRengiKoyuMu caches
     * whether the style background is dark, which picks white or black icons.
     */
    boolean duzenleTiklandiMi = false, notEkleSayfasiMi, tekSecimMi, notDuzenleMi, arkaplanRengiKoyuMu;
    float yaziBoyutu;
    String paylasimMetni;
    int undoIcon, redoIcon;
    /**
     * sifrelensinMi holds the lock item's checked state at the moment of the tap, so true means a
     * decrypt was asked for. sifreDogruMu comes from the extras and decides whether an encrypted
     * body is decrypted for display.
     */
    boolean sifrelensinMi, sifreDogruMu;
    /**
     * Replaced by a new instance on each lock tap before sifreKaydedilmisMi is read.
     */
    Crypter cry;
    View cons;
    private AdView mAdView;

    // Does nothing until a notes list registers itself, e.g. when shared text opens the editor directly.
    static BenimTiklamam bTiklamam = (notIdler, sonuc) -> {};

    /**
     * The field is static, so the last registration applies to every editor instance.
     */
    public static void tiklamaTanimla(BenimTiklamam benimTiklamam)
    {
        bTiklamam=benimTiklamam;
    }

    /**
     * aktiviteKod tells the dialog which action asked; the lock toggle passes 2, and the result
     * comes back through the notPasifTiklama listener set at the end of onCreate.
     */
    private void sifreSor(int aktiviteKod){
        FragmentManager fm = getSupportFragmentManager();
        sifreSor sifreSor = com.milevia.cavus.hzlnotdefteri.Dialog.sifreSor.newInstance("Parola Girişi",aktiviteKod);
        sifreSor.show(fm, "fragment_alert");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con=getApplicationContext();
        ayarlar=new ayarlariYukle(con);
        // The theme must be set before setContentView so the inflated views use its attributes.
        setTheme(temamYukle.getThemeId(ayarlar.temaId));
        setContentView(R.layout.activity_not_ekle);

        // The completion listener is empty, and the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Starts as not encrypted; the edit path later replaces this with the stored flag.
        sifreAktifMi=0;
        cry=new Crypter(con);
        cry.notKaydetIcin();
        if(ayarlar.geceModu){
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        activ=this;
        db=new VeritabaniAdaptor(con);

        notEkleSayfasiMi=true;
        tekSecimMi=false;
        notDuzenleMi=false;
        // Runs before the extras are read. A share intent also carries an extras bundle, so
        // "kat_id" reads as null and tur as 0, and the new note goes to the default category.
        handleIntent(getIntent());

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            kategoriId=extras.getString("kat_id");
            tur=extras.getInt("tur");
            notDuzenleMi=extras.getBoolean("notDuzenleMi");
            sifreDogruMu=extras.getBoolean("sifreDogruMu");
            // The row is loaded first because its style id replaces the passed category and its id
            // becomes notId.
            if(notDuzenleMi==true){
                notDuzenletId=extras.getInt("not_id");
                notAl(notDuzenletId);
                // Appending "" turns the int style id into the string form that kategoriId uses.
                kategoriId=notum.get(0).getStilId()+"";
                notId=notDuzenletId;
            }
        }

        // Keeps trim() below, and the insert further down, from running on null when nothing was
        // shared.
        if(paylasimMetni==null) {
            paylasimMetni="";
        }

        toolbar = findViewById(R.id.toolbarNotEkle);
        notYaz=findViewById(R.id.notYaz);
        linNot=findViewById(R.id.linNotYaz);

        notYazBaslik=findViewById(R.id.notYazBaslik);
        cons=findViewById(R.id.cons);

        if(ayarlar.geceModu){
            toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        }

        notYaz.setText(paylasimMetni.trim());
        toolbar.inflateMenu(R.menu.menu_not_yaz);
        menu = toolbar.getMenu();
        // Must follow findViewById and inflateMenu, because applying the style recolours those
        // views and menu icons.
        varsayilanStilGonder();
        // Computed after the style is applied, so ikonlar picks icons that match the loaded
        // background.
        arkaplanRengiKoyuMu=araclar.renkKoyuMu(arkaplanRengi);
        ikonlar();

        if(notDuzenleMi==true){

            sifreAktifMi=notum.get(0).getNotSifre();
            // Opened notes start read-only. The fields stay unfocusable until duzenleAktifMi(true)
            // runs from the edit item or a long press.
            notYazBaslik.setFocusable(false);
            notYaz.setFocusable(false);

            notYazBaslik.setText(notum.get(0).getNotBaslik());

            // The body is decrypted only when the note is flagged encrypted and the caller passed
            // sifreDogruMu; otherwise the stored text is shown unchanged.
            if(sifreAktifMi==1 && sifreDogruMu==true){
                notYaz.setText(cry.decrypt(notum.get(0).getNot()));
            } else {
                notYaz.setText(notum.get(0).getNot());
            }
            // In the read-only view the edit toggle is shown and undo/redo are hidden;
            // duzenleAktifMi swaps these.
            menu.findItem(R.id.notYaz_duzenle).setVisible(true);
            menu.findItem(R.id.notYazUndo).setVisible(false);
            menu.findItem(R.id.notYazRedo).setVisible(false);
            menu.findItem(R.id.notYazUstunuCiz).setChecked(notum.get(0).getUstunuCiz()==1);
            menu.findItem(R.id.notYaz_sabitle).setChecked(notum.get(0).getSabitle()==1);
            menu.findItem(R.id.notYaz_sifrele).setChecked(sifreAktifMi==1);

            // Strike-through is a paint flag. OR with it sets the bit, AND with its complement
            // clears it, and each clear runs only after a test finds the bit set.
            if(notum.get(0).getUstunuCiz()==1){
                notYaz.setPaintFlags(notYaz.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                notYazBaslik.setPaintFlags(notYazBaslik.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                if((notYazBaslik.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0){
                    notYazBaslik.setPaintFlags(notYazBaslik.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG));
                }
                if((notYaz.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0){
                    notYaz.setPaintFlags(notYaz.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG));
                }
            }

            // Blank parts are hidden in the read-only view. With no title, the body gets 10 dp of
            // top padding instead of 0.
            if(notYazBaslik.getText().toString().trim().equals("")){
                notYazBaslik.setVisibility(View.GONE);
                notYazPaddingAyarla(true);
            }
            if(notYaz.getText().toString().trim().equals("")){
                notYaz.setVisibility(View.GONE);
            }

            // Returning true consumes the long press, so it only switches into edit mode.
            notYaz.setOnLongClickListener(v -> {
                duzenleAktifMi(true);
                return true;
            });
            notYazBaslik.setOnLongClickListener(v -> {
                duzenleAktifMi(true);
                return true;
            });

        } else {
            // A new note is editable at once. Undo/redo are shown, and a tap anywhere in the
            // container focuses the body and calls klavyeyiGizle with true.
            menu.findItem(R.id.notYaz_duzenle).setVisible(false);
            menu.findItem(R.id.notYazUndo).setVisible(true);
            menu.findItem(R.id.notYazRedo).setVisible(true);
            linNot.setOnClickListener(v -> {notYaz.requestFocus();araclar.klavyeyiGizle(true,not_ekle.this);});
            notYaz.requestFocus();
            araclar.klavyeyiGizle(true,not_ekle.this);
        }

        // Navigation button: a blank note's row is deleted with notSil(...,false). A non-blank new
        // note notifies the listener with -2, while a non-blank edited note simply closes.
        toolbar.setNavigationOnClickListener(v->{

            String notYaziGonder=notYaz.getText().toString().trim();
            String notBaslikGonder=notYazBaslik.getText().toString().trim();
            if(notYaziGonder.length()<=0 && notBaslikGonder.length()<=0){
                db.VbAc();
                db.notSil(new String[]{notId+""},false);
                db.VbKapat();
            }else{
                if(notDuzenleMi==false) {
                    bTiklamam.onItemClick(null, -2);
                }
            }
            finish();
        });

        // Taken once per open; it dates a new row and heads the copied and shared text.
        notTarih=tarihAraclari.tarihGonder();

        // A restarted editor (e.g. after setLocalNightMode) goes on with the note it created.
        if(savedInstanceState!=null) {
            notId=savedInstanceState.getLong("notId");
        } else if(notDuzenleMi==false) {
            db.VbAc();
            // tur 4 stores the note under the passed category with an empty body, even if text was
            // shared. Any other value uses the first default style's id and the trimmed shared
            // text as the body.
            if (tur == 4) {
                notId=db.notEkle("","",Integer.parseInt(kategoriId),notTarih,0,0,0,0,0);
            } else {
                notId=db.notEkle("", paylasimMetni.trim(), varsayilanKategori.varsayilanStilGonder().get(0).getId(),notTarih,0,0,0,0,0);
            }
            db.VbKapat();
        }

        // Both helpers are built after notId is settled and get the current encryption flag;
        // sifreAyarla keeps that flag in step later.
        notUndoRedo=new undoRedo(notYaz,notId,con,true,sifreAktifMi);
        notUndoRedo.setMaxHistorySize(40);
        baslikUndoRedo=new undoRedo(notYazBaslik,notId,con,false,sifreAktifMi);
        baslikUndoRedo.setMaxHistorySize(20);

        toolbar.setOnMenuItemClickListener(item -> {

            int itemId = item.getItemId();

            if (itemId == R.id.notYaz_Bilgiler) {
                // notId is a long and is narrowed to int for the details dialog.
                araclar.notDetaylari(not_ekle.this, (int) notId);

            } else if (itemId == R.id.notYaz_Kategori) {
                kategoriSec();

            } else if (itemId == R.id.notYaz_duzenle) {
                // The same item enters and leaves edit mode, depending on duzenleTiklandiMi.
                if(duzenleTiklandiMi) {
                    duzenleAktifMi(false);
                } else {
                    duzenleAktifMi(true);
                }

            } else if (itemId == R.id.notYaz_Sil) {
                notSil();

            } else if (itemId == R.id.notYaz_kopyala) {
                araclar.kopyala(notTarih,notYazBaslik.getText().toString().trim(),notYaz.getText().toString().trim(),not_ekle.this,ContextCompat.getColor(con, temamYukle.getThemeList().get(ayarlar.temaId).getColorPrimary()));

            } else if (itemId == R.id.notYaz_paylas) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shared text has the form "[date] - title", two newlines, then the body, with
                // title and body trimmed.
                sendIntent.putExtra(Intent.EXTRA_TEXT,"["+notTarih+"] - "+notYazBaslik.getText().toString().trim()+" \n\n " +notYaz.getText().toString().trim());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.gonder)));

            } else if (itemId == R.id.notYaz_sabitle) {
                // The item's check is flipped here by hand and then stored. Each notAracDuzenle
                // call sets one position and passes -1 in the others: pin first, archive second,
                // strike-through third, encryption fourth.
                if(item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                db.VbAc();
                db.notAracDuzenle(new String[]{notId+""},item.isChecked()==true ? 1 : 0,-1,-1,-1);
                db.VbKapat();

            } else if (itemId == R.id.notYaz_sifrele) {

                cry = new Crypter(con);
                // Without a saved password, the tap only opens the set-password dialog; the check
                // and the note stay as they are.
                if(cry.sifreKaydedilmisMi==false){
                    parola();
                } else {
                    sifrelensinMi=item.isChecked();

                    // Decrypting waits for the password; the flags change in notPasif.
                    if(sifrelensinMi){
                        sifreSor(2);
                    } else {
                        // Encrypting needs no prompt. Flag 1 goes to both helpers, the note is
                        // rewritten with it, and the check becomes true because sifrelensinMi was
                        // false.
                        sifreAyarla(1);
                        notSifreIslemleri();
                        item.setChecked(!sifrelensinMi);
                    }
                }

            } else if (itemId == R.id.notYazArsivle) {
                // Sets the archive position to 1 and closes. onStop still runs its blank-note
                // check afterwards.
                db.VbAc();
                db.notAracDuzenle(new String[]{notId+""},-1,1,-1,-1);
                db.VbKapat();
                finish();

            } else if (itemId == R.id.notYazUndo) {
                // Only the body helper is driven here. After an undo the body is saved with a
                // fresh timestamp and both flags are recomputed from the helper; with nothing to
                // undo, only the icons are refreshed.
                if(notUndoRedo.getCanUndo()) {
                    notUndoRedo.undo();
                    db.VbAc();
                    db.notDuzenle(notId+"",notYaz.getText().toString().trim(),tarihAraclari.tarihGonder(),sifreAktifMi);
                    db.VbKapat();
                    redoBitti=!notUndoRedo.getCanRedo();
                    undoBitti=!notUndoRedo.getCanUndo();
                } else {
                    redoBitti=!notUndoRedo.getCanRedo();
                    undoBitti=true;
                }
                undoRedoAyarla(arkaplanRengiKoyuMu,redoBitti,undoBitti);

            } else if (itemId == R.id.notYazRedo) {
                // Mirrors undo: a successful redo saves the body and recomputes both flags,
                // otherwise redo is marked spent.
                if(notUndoRedo.getCanRedo()) {
                    notUndoRedo.redo();
                    db.VbAc();
                    db.notDuzenle(notId + "", notYaz.getText().toString().trim(), tarihAraclari.tarihGonder(), sifreAktifMi);
                    db.VbKapat();
                    redoBitti=!notUndoRedo.getCanRedo();
                    undoBitti=!notUndoRedo.getCanUndo();
                } else {
                    redoBitti=true;
                    undoBitti=!notUndoRedo.getCanUndo();
                }
                undoRedoAyarla(arkaplanRengiKoyuMu,redoBitti,undoBitti);

            } else if (itemId == R.id.notYazUstunuCiz) {
                // Same flip-then-store pattern as pinning, using the third position, followed by
                // adding or clearing strike-through on both fields.
                if(item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                db.VbAc();
                db.notAracDuzenle(new String[]{notId+""},-1,-1,item.isChecked()==true ? 1 : 0,-1);
                db.VbKapat();

                if(item.isChecked()){
                    notYaz.setPaintFlags(notYaz.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                    notYazBaslik.setPaintFlags(notYazBaslik.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    if((notYazBaslik.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0){
                        notYazBaslik.setPaintFlags(notYazBaslik.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                    if((notYaz.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0){
                        notYaz.setPaintFlags(notYaz.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                }
            }
            return true;
        });

        // Each body change refreshes the undo/redo icons from the body helper; title edits do not.
        notYaz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                undoBitti=!notUndoRedo.getCanUndo();
                redoBitti=!notUndoRedo.getCanRedo();
                undoRedoAyarla(arkaplanRengiKoyuMu,redoBitti,undoBitti);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Order matters: renkleriAl restyles the screen and sets kategoriId from the new list
        // before that id is parsed and stored for the note. arkaplanRengiKoyuMu is recomputed so
        // later icon choices follow the new background.
        kategoriler.tiklamaTanimla(stilList -> {
            this.stilList=stilList;
            renkleriAl();
            arkaplanRengiKoyuMu=araclar.renkKoyuMu(arkaplanRengi);
            db.VbAc();
            db.notStilDuzenle(notId+"",Integer.parseInt(kategoriId));
            db.VbKapat();
        });

        //if item is unchecked then note will be decrypted.
        sifreSor.notPasifTiklama(new BenimTiklamam() {
            @Override
            public void onItemClick(List<Integer> notIdler, int sonuc) {
                // Decrypt confirmed: flag 0 goes to both helpers, the note is rewritten as plain
                // text, and the check becomes false because sifrelensinMi was true.
                sifreAyarla(0);
                notSifreIslemleri();
                toolbar.getMenu().findItem(R.id.notYaz_sifrele).setChecked(!sifrelensinMi);
            }
        });
    }

    /**
     * Delete, archive, copy and share icons follow night mode. Category, pin, strike-through and
     * info icons follow the style background, so ikonlar must run after arkaplanRengiKoyuMu is
     * set.
     */
    private void ikonlar(){
        if(ayarlar.geceModu){
            menu.findItem(R.id.notYaz_Sil).setIcon(R.drawable.sil_beyaz);
            menu.findItem(R.id.notYazArsivle).setIcon(R.drawable.arsivle_beyaz);
            menu.findItem(R.id.notYaz_kopyala).setIcon(R.drawable.kopyala_beyaz);
            menu.findItem(R.id.notYaz_paylas).setIcon(R.drawable.paylas_beyaz);
        } else {
            menu.findItem(R.id.notYazArsivle).setIcon(R.drawable.arsivle_siyah);
            menu.findItem(R.id.notYaz_Sil).setIcon(R.drawable.sil_siyah);
            menu.findItem(R.id.notYaz_kopyala).setIcon(R.drawable.kopyala_siyah);
            menu.findItem(R.id.notYaz_paylas).setIcon(R.drawable.paylas_siyah);
        }
        if(arkaplanRengiKoyuMu){
            menu.findItem(R.id.notYaz_Kategori).setIcon(R.drawable.kategoriler_beyaz);
            menu.findItem(R.id.notYaz_sabitle).setIcon(R.drawable.sabitle_beyaz);
            menu.findItem(R.id.notYazUstunuCiz).setIcon(R.drawable.ustunuciz_beyaz);
            menu.findItem(R.id.notYaz_Bilgiler).setIcon(R.drawable.info_beyaz);
        } else {
            menu.findItem(R.id.notYaz_Kategori).setIcon(R.drawable.kategoriler_siyah);
            menu.findItem(R.id.notYaz_sabitle).setIcon(R.drawable.sabitle_siyah);
            menu.findItem(R.id.notYazUstunuCiz).setIcon(R.drawable.ustunuciz_siyah);
            menu.findItem(R.id.notYaz_Bilgiler).setIcon(R.drawable.info_siyah);
        }
    }

    /**
     * Keeps the activity flag and both undo helpers on one encryption value; call it before
     * notSifreIslemleri so the save uses the new value.
     */
    private void sifreAyarla(int sifre){
        sifreAktifMi=sifre;
        notUndoRedo.setSifre(sifre);
        baslikUndoRedo.setSifre(sifre);
    }

    /**
     * Writes body, title and the encryption position with the current sifreAktifMi under one open
     * and close. Body and title each get their own fresh timestamp.
     */
    private void notSifreIslemleri(){
        db.VbAc();
        db.notDuzenle(notId+"",notYaz.getText().toString().trim(),tarihAraclari.tarihGonder(),sifreAktifMi);
        db.notDuzenleBaslik(notId+"",notYazBaslik.getText().toString().trim(),tarihAraclari.tarihGonder());
        db.notAracDuzenle(new String[]{notId+""},-1,-1,-1,sifreAktifMi);
        db.VbKapat();
    }

    /**
     * Edit opens and tur 4 load the styles of kategoriId and fall back to the default style when
     * none are found; other opens use the default style directly. Every branch ends in renkleriAl.
     */
    public void varsayilanStilGonder() {
        if(notDuzenleMi==true || tur==4) {
            db.VbAc();
            stilList=db.stilGonder(kategoriId);
            db.VbKapat();
            if(stilList.size()<1){
                varsayilanKategori.stilYukle(con);
                stilList= varsayilanKategori.varsayilanStilGonder();
                renkleriAl();
            } else {
                renkleriAl();
            }
        } else {
            varsayilanKategori.stilYukle(con);
            stilList=varsayilanKategori.varsayilanStilGonder();
            renkleriAl();
        }
    }

    public void notSil() {
        db.VbAc();
        String notYaziGonder=notYaz.getText().toString().trim();
        String notBaslikGonder=notYazBaslik.getText().toString().trim();
        if(notYaziGonder.length()<=0 && notBaslikGonder.length()<=0){
            db.notSil(new String[]{notId + ""}, false);
        }else{
            db.notSil(new String[]{notId + ""}, true);
        }
        db.VbKapat();
        bTiklamam.onItemClick(null,-2);
        finish();
    }

    /**
     * Copies colour, text colour, font, size and id from the first style, then paints the screen.
     * With an empty list it calls varsayilanStilGonder, which itself ends in renkleriAl, and
     * toolbarRenkleriAyarla then runs once more after that nested pass.
     */
    private void renkleriAl(){

        if(stilList.size()>=1) {
            arkaplanRengi = stilList.get(0).getArkaPlanRengi();
            yaziRengi = stilList.get(0).getYaziRengi();
            yaziTipi = stilList.get(0).getYaziTipi();
            yaziBoyutu = stilList.get(0).getYaziBoyutu();
            kategoriId = stilList.get(0).getId()+"";
        } else {
            varsayilanStilGonder();
        }

        toolbarRenkleriAyarla(arkaplanRengi);
    }

    /**
     * The edit item shows a confirm icon while editing and an edit icon otherwise, white on dark
     * and black on light; for example, dark and editing gives onayla_beyaz.
     */
    private void duzenleOnaylaAyarla(boolean arkaplanRengiKoyuMu,boolean duzenleTiklandiMi){
        int deger;
            if(arkaplanRengiKoyuMu) {
                deger=duzenleTiklandiMi ? R.drawable.onayla_beyaz : R.drawable.duzenle_beyaz;
            } else {
                deger=duzenleTiklandiMi ? R.drawable.onayla_siyah : R.drawable.duzenle_siyah;
            }
            menu.findItem(R.id.notYaz_duzenle).setIcon(deger);
    }

    /**
     * Picks from eight drawables: the colour follows background darkness, and the "bitti" variant
     * marks a direction with no steps left. For example, a light background with undo available
     * and redo spent gives undo_siyah and redo_siyah_bitti.
     */
    private void undoRedoAyarla(boolean arkaplanRengiKoyuMu, boolean redoBittiMi, boolean undoBittiMi){
        if(arkaplanRengiKoyuMu){
            if(undoBittiMi){
                undoIcon = R.drawable.undo_beyaz_bitti;
            } else {
                undoIcon = R.drawable.undo_beyaz;
            }
            if(redoBittiMi) {
                redoIcon = R.drawable.redo_beyaz_bitti;
            } else {
                redoIcon = R.drawable.redo_beyaz;
            }
        } else {
            if(undoBittiMi){
                undoIcon = R.drawable.undo_siyah_bitti;
            } else {
                undoIcon = R.drawable.undo_siyah;
            }
            if(redoBittiMi) {
                redoIcon = R.drawable.redo_siyah_bitti;
            } else {
                redoIcon = R.drawable.redo_siyah;
            }
        }
        menu.findItem(R.id.notYazUndo).setIcon(undoIcon);
        menu.findItem(R.id.notYazRedo).setIcon(redoIcon);
    }

    /**
     * The status bar gets the background darkened by factor 0.8, the title is 4 sp larger than the
     * body, and the title asks fontYukle for its true variant. The window flags are cleared and
     * added first so that setStatusBarColor takes effect.
     */
    private void toolbarRenkleriAyarla(int renkKodu){
        toolbar.setBackgroundColor(renkKodu);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(araclar.renkKoyulastir(renkKodu, 0.8f));
        notYaz.setTextColor(yaziRengi);
        notYaz.setTypeface(fontYukle.getTypeface(con,yaziTipi,false));
        notYaz.setTextSize(TypedValue.COMPLEX_UNIT_SP,yaziBoyutu);
        notYaz.setBackgroundColor(renkKodu);

        notYazBaslik.setTextColor(yaziRengi);
        notYazBaslik.setTypeface(fontYukle.getTypeface(con,yaziTipi,true));
        notYazBaslik.setTextSize(TypedValue.COMPLEX_UNIT_SP,yaziBoyutu+4);
        notYazBaslik.setBackgroundColor(renkKodu);

        linNot.setBackgroundColor(renkKodu);


        // Light icons and text go on dark backgrounds and dark ones on light. The edit icon is
        // refreshed only on edit opens, the only case where that item is shown.
        if(araclar.renkKoyuMu(renkKodu)){
            toolbar.setTitleTextColor(ContextCompat.getColor(con,R.color.cardview_light_background));
            toolbar.setNavigationIcon(R.drawable.toolbar_geri_beyaz);
            menu.findItem(R.id.notYaz_Kategori).setIcon(R.drawable.kategoriler_beyaz);
            menu.findItem(R.id.notYaz_Bilgiler).setIcon(R.drawable.info_beyaz);
            if(notDuzenleMi==true){
                duzenleOnaylaAyarla(true,duzenleTiklandiMi);
            }
            undoRedoAyarla(true,redoBitti,undoBitti);
            notYaz.setHintTextColor(ContextCompat.getColor(con,R.color.colorYazi));
            notYazBaslik.setHintTextColor(ContextCompat.getColor(con,R.color.colorYazi));

            // The overflow icon can be null, so it is tinted only when present.
            if(toolbar.getOverflowIcon() != null) {
                toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(con, R.color.cardview_light_background), PorterDuff.Mode.SRC_IN);
            }
        }else{
            toolbar.setTitleTextColor(ContextCompat.getColor(con,R.color.cardview_dark_background));
            toolbar.setNavigationIcon(R.drawable.toolbar_geri_siyah);
            if(notDuzenleMi==true){
                duzenleOnaylaAyarla(false,duzenleTiklandiMi);
            }
            menu.findItem(R.id.notYaz_Kategori).setIcon(R.drawable.kategoriler_siyah);
            menu.findItem(R.id.notYaz_Bilgiler).setIcon(R.drawable.info_siyah);
            undoRedoAyarla(false,redoBitti,undoBitti);
            notYaz.setHintTextColor(araclar.renkKoyulastir(renkKodu, 0.8f));
            notYazBaslik.setHintTextColor(araclar.renkKoyulastir(renkKodu, 0.8f));
            if(toolbar.getOverflowIcon() != null) {
                toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(con, R.color.cardview_dark_background), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Returns the row as a list; callers use element 0.
     */
    private void notAl(int notId){
        db.VbAc();
        notum=db.notGonder(notId+"");
        db.VbKapat();
    }

    /**
     * Only ACTION_SEND with type exactly "text/plain" is taken. Any other intent leaves
     * paylasimMetni null, which onCreate turns into an empty string.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                paylasimMetni=intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
    }

    private void kategoriSec(){
        FragmentManager fm = getSupportFragmentManager();
        kategoriSecDialog kategoriSecDialog = com.milevia.cavus.hzlnotdefteri.Dialog.kategoriSecDialog.newInstance(getString(R.string.kategori_se));
        // Preselects the current style's id when a style is loaded.
        if(stilList.size()>=1) {
            kategoriSecDialog.secilenKategoriTanimla(stilList.get(0).getId());
        }
        kategoriSecDialog.show(fm, "fragment_alert");
    }

    /**
     * true enters editing. setFocusable(false) also clears touch-mode focusability, so both are
     * set back; undo/redo appear, hidden fields return and top padding is removed. false reverses
     * this and hides whichever fields are blank.
     */
    public void duzenleAktifMi(boolean gelenDeger){
        if(gelenDeger){
            notYaz.setFocusableInTouchMode(true);
            notYazBaslik.setFocusableInTouchMode(true);

            notYazBaslik.setFocusable(true);
            notYaz.setFocusable(true);
            araclar.klavyeyiGizle(true,not_ekle.this);
            duzenleTiklandiMi=true;

            duzenleOnaylaAyarla(arkaplanRengiKoyuMu,true);
            menu.findItem(R.id.notYazUndo).setVisible(true);
            menu.findItem(R.id.notYazRedo).setVisible(true);

            notYazBaslik.setVisibility(View.VISIBLE);
            notYaz.setVisibility(View.VISIBLE);
            notYazPaddingAyarla(false);

        } else {
            araclar.klavyeyiGizle(false,not_ekle.this);
            notYaz.setFocusableInTouchMode(false);
            notYazBaslik.setFocusableInTouchMode(false);
            notYazBaslik.setFocusable(false);
            notYaz.setFocusable(false);
            duzenleTiklandiMi=false;

            duzenleOnaylaAyarla(arkaplanRengiKoyuMu, false);
            menu.findItem(R.id.notYazUndo).setVisible(false);
            menu.findItem(R.id.notYazRedo).setVisible(false);

            if(notYazBaslik.getText().toString().trim().equals("")){
                notYazBaslik.setVisibility(View.GONE);
                notYazPaddingAyarla(true);
            }
            if(notYaz.getText().toString().trim().equals("")){
                notYaz.setVisibility(View.GONE);
            }
        }
    }

    private void notYazPaddingAyarla(boolean gelenDeger){
        // true gives 10 dp on every side, for a hidden title; false gives 10 dp except 0 on top.
        // Every value is converted by pixeleDonustur.
        int kontrol=gelenDeger ? 10 : 0,sagPadding,solPadding,ustPadding,altPadding;

        if(gelenDeger) {
            sagPadding = araclar.pixeleDonustur(10, con);
            solPadding = araclar.pixeleDonustur(10, con);
            ustPadding = araclar.pixeleDonustur(10, con);
            altPadding = araclar.pixeleDonustur(10, con);
        } else {
            sagPadding = araclar.pixeleDonustur(10, con);
            solPadding = araclar.pixeleDonustur(10, con);
            ustPadding = araclar.pixeleDonustur(kontrol, con);
            altPadding = araclar.pixeleDonustur(10, con);
        }

        notYaz.setPadding(solPadding,ustPadding,sagPadding,altPadding);
    }

    /**
     * Opens only the set-password dialog; the lock state and the note are not changed here.
     */
    private void parola (){
        FragmentManager fm = getSupportFragmentManager();
        parolaBelirleDialog parolaBelirleDialog = com.milevia.cavus.hzlnotdefteri.Dialog.parolaBelirleDialog.newInstance(getString(R.string.parola_belirle));
        parolaBelirleDialog.show(fm, "fragment_alert");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated editor reuse this row instead of inserting another.
        outState.putLong("notId", notId);
    }

    @Override
    protected void onStop() {
        super.onStop();

        String notYaziGonder=notYaz.getText().toString().trim();
        String notBaslikGonder=notYazBaslik.getText().toString().trim();
        // In every case the listener is called with a null list and -2.
        if(notYaziGonder.length()<=0 && notBaslikGonder.length()<=0 && isFinishing()){
            // an empty note is not kept once the editor closes; one left for a while stays
            db.VbAc();
            db.notSil(new String[]{"" + notId}, false);
            db.VbKapat();
            bTiklamam.onItemClick(null,-2);
        } else {
            bTiklamam.onItemClick(null,-2);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The fields are still readable after super.onBackPressed has started finishing the
        // screen, so the blank check runs here too.
        String notYaziGonder=notYaz.getText().toString().trim();
        String notBaslikGonder=notYazBaslik.getText().toString().trim();
        if(notYaziGonder.length()<=0 && notBaslikGonder.length()<=0){
            // an empty note is not kept
            db.VbAc();
            db.notSil(new String[]{"" + notId}, false);
            db.VbKapat();
            bTiklamam.onItemClick(null,-2);
        } else {
            bTiklamam.onItemClick(null,-2);
        }
    }
}
