package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.acilan;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.menu;
import static com.milevia.cavus.hzlnotdefteri.Uygulama.tumNotlar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Aktivitiler.not_ekle;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotlarTest {

    MainActivity activity;
    Toolbar toolbar;

    @Before
    public void baslat() {
        activity = Uygulama.baslat();
        toolbar = activity.findViewById(R.id.toolbar);
    }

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
        assertEquals(0, toolbar.getMenu().size());
        assertTrue(sayfaAc(R.id.nav_sifreliNotlar) instanceof notlar);
        assertEquals("Şifreli Notlar", toolbar.getTitle().toString());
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
        assertEquals(1, tumNotlar(activity).size());
        assertEquals("Alışveriş", tumNotlar(activity).get(0).getNotBaslik());
        assertEquals("süt, ekmek", tumNotlar(activity).get(0).getNot());
        editor.onBackPressed();
        bekle();

        TextView baslik = Uygulama.satir(liste(), 0).findViewById(R.id.listeDegeriBaslik);
        assertEquals("Alışveriş", baslik.getText().toString());

        // A note left empty is not kept.
        activity.findViewById(R.id.fnotEkle).performClick();
        not_ekle bos = acilan(activity);
        assertEquals(2, tumNotlar(activity).size());
        bos.onBackPressed();
        bekle();
        assertEquals(1, tumNotlar(activity).size());
    }
}
