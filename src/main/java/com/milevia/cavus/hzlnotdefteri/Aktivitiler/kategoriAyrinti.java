/*
 * Shows the notes of one category: onCreate applies the saved theme and night mode, reads the
 * category id and name from the launching intent, counts that category's notes through the
 * database adapter for the toolbar subtitle, then places a notlar fragment in the frame. The id is
 * passed on in two ways: as "liste_id" to the fragment and as "kat_id" to not_ekle when the
 * floating button is tapped, both tagged with tur 4. The subtitle count is set only here in
 * onCreate.
 */
package com.milevia.cavus.hzlnotdefteri.Aktivitiler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.temamYukle;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.notlar;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

public class kategoriAyrinti extends AppCompatActivity {
    VeritabaniAdaptor ver;
    FrameLayout fLayout;
    Toolbar toolbar;
    ayarlariYukle ayarlar;
    FloatingActionButton fNot;
    int notEkleButonu;
    Context con;
    String kat_id;
    String kat_ad;
    int colorSecondary;
    String not_sayisi = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con = getApplicationContext();
        ayarlar = new ayarlariYukle(con);
        // setTheme must run before setContentView below so the inflated layout picks up the chosen
        // theme.
        setTheme(temamYukle.getThemeId(ayarlar.temaId));

        // The accent color of the chosen theme picks the button icon: a dark accent, per
        // renkKoyuMu, gets the white icon and a light one gets the black icon, so the icon
        // contrasts with the button.
        colorSecondary = ContextCompat.getColor(getApplicationContext(), temamYukle.getThemeList().get(ayarlar.temaId).getColorAccent());
        if (araclar.renkKoyuMu(colorSecondary)) {
            notEkleButonu = R.drawable.not_ekle_beyaz;
        } else {
            notEkleButonu = R.drawable.not_ekle_siyah;
        }

        setContentView(R.layout.activity_kategori_ayrinti);

        if (ayarlar.geceModu) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        //Toolbar ayarları...
        toolbar = findViewById(R.id.toolbar);
        if (ayarlar.geceModu) {
            toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        }

        ver = new VeritabaniAdaptor(con);
        Bundle extra = getIntent().getExtras();
        // Without extras both fields stay null, so the title is null and the count query and the
        // fragment both receive a null category id.
        if (extra != null) {
            kat_id = extra.getString("kat_id");
            kat_ad = extra.getString("kat_ad");
        }

        fLayout = findViewById(R.id.frameKatAyrinti);

        fNot = findViewById(R.id.fnotEkle);
        fNot.setImageResource(notEkleButonu);
        fNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iNot = new Intent(getApplicationContext(), not_ekle.class);
                iNot.putExtra("kat_id", kat_id);
                iNot.putExtra("tur", 4);
                startActivity(iNot);
            }
        });
        ver.VbAc();
        // The database is opened only around this query; the subtitle uses the size of the
        // returned list, so 12 notes gives "12 " followed by the notSayisi string.
        not_sayisi = "" + ver.notlariGonder(0, kat_id, false, false, 0).size();
        ver.VbKapat();

        toolbar.inflateMenu(R.menu.menu_tum_notlar);

        toolbar.setNavigationIcon(R.drawable.toolbar_geri_beyaz);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle(kat_ad);
        toolbar.setSubtitle(not_sayisi + " " + getString(R.string.notSayisi));
        sayfalar(kat_id);
    }

    private void sayfalar(String katId) {
        // replace rather than add, so any fragment already in frameKatAyrinti is swapped out
        // instead of stacked on top.
        Fragment fragment = new notlar();
        Bundle bun = new Bundle();
        bun.putString("liste_id", katId);
        bun.putInt("tur", 4);
        fragment.setArguments(bun);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameKatAyrinti, fragment);
        fragmentTransaction.commit();
    }
}
