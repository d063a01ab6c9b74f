/*
 * Robolectric tests of the settings page. Each test builds a main screen with varsayilanSayfa set
 * to 0, then picks the settings entry from the navigation drawer. It then works on the ayarlar
 * fragment in frameAnasayfa: choosing the start page, toggling night mode, choosing a theme in the
 * swatch dialog, and checking the contrast of dialog buttons. Results are read from the stored
 * preferences and from the toolbar of the rebuilt activity.
 */
package com.milevia.cavus.hzlnotdefteri.Fragmentler;

import static com.milevia.cavus.hzlnotdefteri.Uygulama.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milevia.cavus.hzlnotdefteri.Araclar.ayarlariYukle;
import com.milevia.cavus.hzlnotdefteri.MainActivity;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Uygulama;
import com.milevia.cavus.hzlnotdefteri.Viewlar.ThemeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {

    ActivityController<MainActivity> kontrol;

    @Before
    public void baslat() {
        Uygulama.baslat();
        // varsayilanSayfa is static, so a value left by an earlier test would carry over. It is
        // reset before the activity is built.
        MainActivity.varsayilanSayfa = 0;
        kontrol = Robolectric.buildActivity(MainActivity.class).setup();
        NavigationView nav = kontrol.get().findViewById(R.id.nav_view);
        kontrol.get().onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_ayarlar));
        bekle();
    }

    /**
     * Looks up whatever fragment is in frameAnasayfa right now. It is called each time rather than
     * cached, because the activity can be rebuilt with a new fragment.
     */
    private ayarlar sayfa() {
        return (ayarlar) kontrol.get().getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa);
    }

    private String baslik() {
        return ((Toolbar) kontrol.get().findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void acilisSayfasiOzetteGorunurVeSonrakiAcilistaAcilir() {
        ListPreference acilis = sayfa().findPreference("acilis_sayfasi");
        // Does what a preference click does: the value is stored only if the change listener
        // accepts it.
        if (acilis.callChangeListener("1")) {
            acilis.setValue("1");
        }
        // Value "1" stands for the Kategoriler page. The summary shows it, and the next start
        // opens that page with that title.
        assertEquals("Kategoriler", acilis.getSummary().toString());
        Uygulama.baslat();
        MainActivity yeni = Robolectric.buildActivity(MainActivity.class).setup().get();
        bekle();
        assertEquals("Kategoriler", ((Toolbar) yeni.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(yeni.getSupportFragmentManager().findFragmentById(R.id.frameAnasayfa) instanceof kategoriler);
    }

    @Test
    public void geceModuEkraniYenidenKurarVeSaklanir() {
        CheckBoxPreference gece = sayfa().findPreference("gece_modu");
        boolean once = gece.isChecked();
        gece.performClick();
        bekle();
        // once holds the state before the click, so the stored setting must now be its opposite.
        // once == true must give MODE_NIGHT_NO.
        assertEquals(!once, new ayarlariYukle(kontrol.get()).geceModu);
        assertEquals(once ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES,
                kontrol.get().getDelegate().getLocalNightMode());
        // After night mode is applied, the activity comes back on the settings page, not on the
        // start page.
        assertEquals("Ayarlar", baslik());
    }

    @Test
    public void temaSecilirUygulamaOTemadaYenidenKurulur() {
        RecyclerView ayarListesi = sayfa().getListView();
        // Row 2 of the preference list is the theme entry, and it carries its own swatch view.
        ThemeView satirdaki = Uygulama.satir(ayarListesi, 2).findViewById(R.id.themeView);
        assertTrue(satirdaki != null);

        sayfa().findPreference("tema_rengi").performClick();
        AlertDialog dialog = (AlertDialog) Uygulama.sonDialog();
        RecyclerView temalar = dialog.findViewById(R.id.recTemaList);
        // There must be at least ten swatches, one for each theme id from 0 to 9.
        assertTrue(temalar.getAdapter().getItemCount() >= 10);
        int simdiki = new ayarlariYukle(kontrol.get()).temaId;
        assertTrue(Uygulama.satir(temalar, simdiki).findViewById(R.id.themeView).isActivated());
        // Picks a theme different from the current one: 3, or 4 when 3 is already current.
        int yeni = simdiki == 3 ? 4 : 3;
        Uygulama.satir(temalar, yeni).performClick();
        assertTrue(Uygulama.satir(temalar, yeni).findViewById(R.id.themeView).isActivated());
        // Tapping a swatch moves the activated state, so only the tapped swatch has its ring.
        assertFalse(Uygulama.satir(temalar, simdiki).findViewById(R.id.themeView).isActivated());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();

        assertEquals(yeni, PreferenceManager.getDefaultSharedPreferences(kontrol.get()).getInt("tema_rengi", -1));
        Toolbar toolbar = kontrol.get().findViewById(R.id.toolbar);
        int renk = ((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor();
        // The toolbar background must be the chosen theme's primary colour, resolved through the
        // rebuilt activity.
        assertEquals(ContextCompat.getColor(kontrol.get(), yeni == 3 ? R.color.tema3Primary : R.color.tema4Primary), renk);
        assertEquals("Ayarlar", baslik());

        // OK with no tap keeps the theme.
        sayfa().findPreference("tema_rengi").performClick();
        ((AlertDialog) Uygulama.sonDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
        // Pressing OK without tapping a swatch stores the current theme again, not some other
        // default.
        assertEquals(yeni, PreferenceManager.getDefaultSharedPreferences(kontrol.get()).getInt("tema_rengi", -1));
    }

    /** Contrast of a dialog button's text against the dialog's background colour. */
    private static double kontrast(android.app.Dialog dialog, Button buton) {
        TypedValue arka = new TypedValue();
        // Passing true makes resolveAttribute follow references, so arka.data holds the final
        // colour value.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, arka, true);
        // The text colour is first composited over the background, so partly transparent text is
        // measured as it appears. The tests require at least 4.5:1.
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(buton.getCurrentTextColor(), arka.data), arka.data);
    }

    @Test
    public void dialogDugmeleriGeceVeGunduzOkunur() {
        // Theme 9 is the darkest in night mode, theme 4 the lightest in day mode.
        for (int tema : new int[]{9, 4}) {
            // commit writes synchronously, so both values are stored before baslat rebuilds the
            // activity.
            PreferenceManager.getDefaultSharedPreferences(kontrol.get()).edit()
                    .putBoolean("gece_modu", tema == 9).putInt("tema_rengi", tema).commit();
            // Calling the @Before method again builds a new activity under the settings just
            // stored.
            baslat();
            sayfa().findPreference("tema_rengi").performClick();
            AlertDialog temalar = (AlertDialog) Uygulama.sonDialog();
            assertTrue(kontrast(temalar, temalar.getButton(DialogInterface.BUTTON_POSITIVE)) >= 4.5);
            temalar.dismiss();
            // Preference 3 opens the password dialog, which is a platform AlertDialog rather than
            // the AppCompat one.
            sayfa().getPreferenceScreen().getPreference(3).performClick();
            android.app.AlertDialog parola = (android.app.AlertDialog) Uygulama.sonDialog();
            assertTrue(kontrast(parola, parola.getButton(DialogInterface.BUTTON_NEGATIVE)) >= 4.5);
            parola.dismiss();
        }
    }
}
