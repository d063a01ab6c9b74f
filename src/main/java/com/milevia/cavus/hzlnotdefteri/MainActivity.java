/*
 * Main screen: a navigation drawer picks which page fragment fills frameAnasayfa, and a floating
 * button adds to the page shown. onCreate loads stored settings, applies the chosen theme and
 * night mode, picks button icons, starts ads, wires the drawer and opens the starting page.
 * sayfalar is the single path for changing page: it updates the button, records the page in tur,
 * and builds the fragment and toolbar menu. A theme change calls recreate(), and the static
 * varsayilanSayfa decides which page the rebuilt activity opens.
 */
package com.milevia.cavus.hzlnotdefteri;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.Araclar.araclar;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.Araclar.temamYukle;
import com.milevia.cavus.hzlnotdefteri.Dialog.KategoriStilDialog;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.ayarlar;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.kategoriler;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.notlar;
import com.milevia.cavus.hzlnotdefteri.Fragmentler.temaSecici;
import com.milevia.cavus.hzlnotdefteri.Interface.BenimTiklamam;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Stored settings read once in onCreate; temaId, geceModu and varsayilanSay are read from it.
     */
    ayarlariYukle ayarlar;
    Toolbar toolbar;
    FloatingActionButton fnotEkle;
    NavigationView navigationView;
    TextView countView;
    DrawerLayout mDrawerLayout;
    /**
     * Menu item id of the page shown now, written by sayfalar; the button's click handler reads it
     * to decide what to add.
     */
    int tur;
    CoordinatorLayout consArka;
    VeritabaniAdaptor ver;
    /**
     * Static, so it lives beyond one instance and survives recreate(). If it equals nav_ayarlar
     * when onCreate runs, the settings page is reopened instead of the stored default page.
     */
    public static int varsayilanSayfa;
    int kategoriEkleIcon;
    int notEkleIcon;
    int colorSecondary;

    //Bildirimler için sayı
    int sayiTumNotlar;
    int sayiSifreliNotlar;
    int sayiArsiv;
    int sayiCopKutusu;
    int sayiKategoriler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ver = new VeritabaniAdaptor(getApplicationContext());

        ayarlar = new ayarlariYukle(getApplicationContext());

        //Tema ayarla
        setTheme(temamYukle.getThemeId(ayarlar.temaId));

        // Reads the accent color of the theme at index temaId and sends it to renkKoyuMu. A dark
        // accent gets white icons and a light accent gets black icons, so the icons stay readable
        // on the button.
        colorSecondary = ContextCompat.getColor(getApplicationContext(), temamYukle.getThemeList().get(ayarlar.temaId).getColorAccent());

        if (araclar.renkKoyuMu(colorSecondary)) {
            notEkleIcon = R.drawable.not_ekle_beyaz;
            kategoriEkleIcon = R.drawable.float_button_ekle_beyaz;
        } else {
            notEkleIcon = R.drawable.not_ekle_siyah;
            kategoriEkleIcon = R.drawable.float_button_ekle_siyah;
        }

        // Inflated after setTheme, so the layout is built with the chosen theme.
        setContentView(R.layout.activity_main);
        // The init callback is empty, and the ad request below is sent without waiting for it.
        MobileAds.initialize(this, initializationStatus -> {

        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Night mode is set on this activity's delegate only.
        if (ayarlar.geceModu) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        // Handed to temaSecici. Its arguments are ignored. recreate() runs onCreate again, which
        // applies the newly stored theme.
        BenimTiklamam temaSeciciTiklamam = new BenimTiklamam() {
            @Override
            public void onItemClick(List<Integer> notIdler, int sonuc) {
                recreate();
            }
        };

        //Temayı değiştirmek için listener
        temaSecici.temaYenileTanimla(temaSeciciTiklamam);

        sayiArsiv = 1;
        sayiCopKutusu = 1;
        sayiKategoriler = 8;
        sayiSifreliNotlar = 1;
        sayiTumNotlar = 5;


        toolbar = findViewById(R.id.toolbar);

        consArka = findViewById(R.id.consArkaPlan);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_tumNotlar);

        fnotEkle = findViewById(R.id.fnotEkle);


        //Temaya göre popup menu değişimi
        if (ayarlar.geceModu) {
            toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
        } else
            toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);

        //Renk durumunu ayarla
        if (ayarlar.geceModu) {
            // Night mode uses the light card background color for drawer text and icons, and day
            // mode uses the dark one, so they contrast with the drawer.
            int textColor = ContextCompat.getColor(getApplicationContext(), R.color.cardview_light_background);
            navigationView.setItemTextColor(araclar.colorStateAyarla(textColor));
            navigationView.setItemIconTintList(araclar.colorStateAyarla(textColor));
        } else {
            int textColor = ContextCompat.getColor(getApplicationContext(), R.color.cardview_dark_background);
            navigationView.setItemTextColor(araclar.colorStateAyarla(textColor));
            navigationView.setItemIconTintList(araclar.colorStateAyarla(textColor));
        }


        //Ayarlarda değişiklik olacaksa
        if (varsayilanSayfa != R.id.nav_ayarlar)
            varsayilanSayfaAyarla(ayarlar.varsayilanSay);


        //Fragment tanımla
        sayfalar(varsayilanSayfa);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The overrides only call super. syncState makes the toolbar's drawer icon match whether
        // the drawer is open.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();


        // On All Notes this opens not_ekle with an empty kat_id and tur 0. On Categories it opens
        // the style dialog. On other pages floatSimgeAyarla has hidden the button.
        fnotEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tur == R.id.nav_tumNotlar) {
                    Intent intentNotEkle = new Intent(getApplicationContext(), not_ekle.class);
                    intentNotEkle.putExtra("kat_id", "");
                    intentNotEkle.putExtra("tur", 0);
                    startActivity(intentNotEkle);
                }
                if (tur == R.id.nav_kategoriler) {
                    stilEkle();
                }
            }
        });
    }


    /**
     * Maps the stored setting to a menu id: 2 gives encrypted notes, 1 gives categories, and any
     * other value (for example 0 or 7) gives all notes.
     */
    private void varsayilanSayfaAyarla(int secim) {

        if (secim == 2) {
            varsayilanSayfa = R.id.nav_sifreliNotlar;
        } else if (secim == 1) {
            varsayilanSayfa = R.id.nav_kategoriler;
        } else {
            varsayilanSayfa = R.id.nav_tumNotlar;
        }
    }

    /**
     * Hiding and then showing makes the button animate out and back in with its new icon. Pages
     * other than Categories and All Notes leave it hidden.
     */
    private void floatSimgeAyarla(int sayfa) {
        if (sayfa == R.id.nav_kategoriler) {
            fnotEkle.setImageResource(kategoriEkleIcon);
            fnotEkle.hide();
            fnotEkle.show();
        } else if (sayfa == R.id.nav_tumNotlar) {
            fnotEkle.setImageResource(notEkleIcon);
            fnotEkle.hide();
            fnotEkle.show();
        } else
            fnotEkle.hide();

    }

    /**
     * Needs the menu item to have an action view containing counterView. A positive count is
     * padded with spaces, so 5 shows as " 5 ". Zero or a negative count clears the text.
     */
    private void setNavItemCount(int itemId, int count) {
        View view = navigationView.getMenu().findItem(itemId).getActionView();
        countView = view.findViewById(R.id.counterView);
        if (count > 0) {
            countView.setText(" " + count + " ");
        } else
            countView.setText(null);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The drawer is closed before the page is switched.
        navigationViewKapat();

        sayfalar(menuItem.getItemId());

        // If varsayilanSayfa still points at the settings page, it is reset from the stored
        // setting. A later recreate then opens the default page rather than settings.
        if (varsayilanSayfa == R.id.nav_ayarlar)
            varsayilanSayfaAyarla(ayarlar.varsayilanSay);

        // Returning true keeps the chosen item marked as selected in the drawer.
        return true;
    }

    private void navigationViewKapat() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            navigationViewKapat();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The four note lists reuse the notlar fragment and differ only in the tur argument: 0 all, 1
     * encrypted, 2 archive, 3 trash. Each gets an empty liste_id. Trash inflates menu_cop, the
     * other three inflate menu_tum_notlar, and settings clears the toolbar menu without inflating
     * one.
     */
    private void sayfalar(int tur) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        floatSimgeAyarla(tur);
        // Recorded before the branches, so an unknown id still updates tur and the button even
        // though no fragment is built.
        this.tur = tur;
        if (tur == R.id.nav_tumNotlar) {
            fragment = new notlar();
            bundle.putString("liste_id", "");
            bundle.putInt("tur", 0);
            fragment.setArguments(bundle);
            toolbar.setTitle(getString(R.string.navTumNotlar));
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_tum_notlar);
        } else if (tur == R.id.nav_sifreliNotlar) {
            fragment = new notlar();
            bundle.putString("liste_id", "");
            bundle.putInt("tur", 1);
            fragment.setArguments(bundle);
            toolbar.setTitle(getString(R.string.navSifreliNotlar));
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_tum_notlar);
        } else if (tur == R.id.nav_arsiv) {
            fragment = new notlar();
            bundle.putString("liste_id", "");
            bundle.putInt("tur", 2);
            fragment.setArguments(bundle);
            toolbar.setTitle(getString(R.string.navArsiv));
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_tum_notlar);
        } else if (tur == R.id.nav_copKutusu) {
            fragment = new notlar();
            bundle.putString("liste_id", "");
            bundle.putInt("tur", 3);
            fragment.setArguments(bundle);
            toolbar.setTitle(getString(R.string.navCopKutusu));
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_cop);
        } else if (tur == R.id.nav_kategoriler) {
            fragment = new kategoriler();
            toolbar.setTitle(getString(R.string.navKategoriler));
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_kategoriler);
        } else if (tur == R.id.nav_ayarlar) {
            fragment = new ayarlar();
            toolbar.setTitle(getString(R.string.navAyarlar));
            toolbar.getMenu().clear();
        }



        // replace swaps out the previous page fragment, so the frame holds one page at a time.
        // Nothing goes on the back stack, so back does not return to earlier pages.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameAnasayfa, fragment);
            transaction.commit();
        }
    }

    private void stilEkle() {
        FragmentManager fm = getSupportFragmentManager();
        // The dialog is titled with the add-category string and shown by the support fragment
        // manager under the tag fragment_alert.
        KategoriStilDialog alertDialog = KategoriStilDialog.newInstance(getString(R.string.kategori_ekle), false, 0, -2);
        alertDialog.show(fm, "fragment_alert");
    }

}
