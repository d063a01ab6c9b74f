/*
 * Drives the app in Robolectric tests the way a user would. It starts MainActivity, follows the
 * activities it opens, sends taps, long presses and menu clicks, and reads the latest dialog or
 * toast. It can also write and query the database directly, without going through the screens. The
 * static kontrol field holds the last MainActivity that baslat built, so baslat must run before
 * geriDon. Each UI helper idles the main looper after acting, so posted work has run before the
 * test checks anything.
 */
package com.milevia.cavus.hzlnotdefteri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.milevia.cavus.hzlnotdefteri.Araclar.Crypter;
import com.milevia.cavus.hzlnotdefteri.Araclar.tarihAraclari;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app and does what a user's finger does. */
public class Uygulama {

    /**
     * Null until baslat runs; geriDon pauses and resumes whatever activity this holds.
     */
    static ActivityController<MainActivity> kontrol;

    public static MainActivity baslat() {
        // The static page index is reset first, so every started activity opens on page 0 whatever
        // an earlier test left in it.
        MainActivity.varsayilanSayfa = 0;
        // setup() takes the activity through create, start, resume and visible.
        kontrol = Robolectric.buildActivity(MainActivity.class).setup();
        bekle();
        return kontrol.get();
    }

    /** Back to the last started MainActivity from an activity that it opened. */
    public static void geriDon(Activity acilan) {
        acilan.finish();
        // Pausing and resuming makes MainActivity run onResume again, as it would on returning
        // from the finished activity.
        kontrol.pause().resume();
        bekle();
    }

    public static void bekle() {
        // Runs the main-looper tasks that are already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (a list filter) until the condition holds. */
    public static void bekleKadar(BooleanSupplier kosul) throws InterruptedException {
        // Gives up after at most 200 rounds of 10 ms (about two seconds) without failing, so the
        // caller must still assert the condition.
        for (int i = 0; i < 200 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(10);
            bekle();
        }
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T acilan(Activity kaynak) {
        // Takes the intent off the queue of started activities; kaynak must have started one with
        // an explicit component.
        Intent intent = shadowOf(kaynak).getNextStartedActivity();
        T activity = (T) Robolectric.buildActivity(intentSinifi(intent), intent).setup().get();
        bekle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentSinifi(Intent intent) {
        try {
            // The class is loaded from the component name, and a missing class fails the test
            // through the AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void menu(Toolbar toolbar, int id) {
        // Flag 0 runs the item's action as if it had been clicked.
        toolbar.getMenu().performIdentifierAction(id, 0);
        bekle();
    }

    public static View satir(RecyclerView liste, int pozisyon) {
        bekle();
        // The row must be laid out, because an off-screen position has no view holder.
        return liste.findViewHolderForAdapterPosition(pozisyon).itemView;
    }

    private static void dokunma(RecyclerView liste, int pozisyon, int eylem, long baslangic) {
        View satir = satir(liste, pozisyon);
        // DOWN and UP share the start time baslangic, so they form one gesture. The point is the
        // row's centre in list coordinates: a row with top 120 and height 80 gives y = 160.
        MotionEvent olay = MotionEvent.obtain(baslangic, SystemClock.uptimeMillis(), eylem,
                satir.getLeft() + satir.getWidth() / 2f, satir.getTop() + satir.getHeight() / 2f, 0);
        liste.dispatchTouchEvent(olay);
        // Hands the event back to the MotionEvent pool once it has been dispatched.
        olay.recycle();
    }

    public static void dokun(RecyclerView liste, int pozisyon) {
        // A tap soon after the last one would be a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        long baslangic = SystemClock.uptimeMillis();
        dokunma(liste, pozisyon, MotionEvent.ACTION_DOWN, baslangic);
        dokunma(liste, pozisyon, MotionEvent.ACTION_UP, baslangic);
        bekle();
    }

    public static void uzunBas(RecyclerView liste, int pozisyon) {
        long baslangic = SystemClock.uptimeMillis();
        dokunma(liste, pozisyon, MotionEvent.ACTION_DOWN, baslangic);
        // The clock moves 100 ms past the long-press timeout while the finger is down, so the
        // long-press callback fires before UP. With a 400 ms timeout it advances 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        dokunma(liste, pozisyon, MotionEvent.ACTION_UP, baslangic);
        bekle();
    }

    public static Dialog sonDialog() {
        bekle();
        // If no new dialog has appeared, this returns an older one.
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the app's last toast (toyaz). */
    public static String sonToast() {
        bekle();
        // The toast must carry a custom view containing R.id.toastMesaj, because a plain text
        // toast has no such view.
        TextView mesaj = ShadowToast.getLatestToast().getView().findViewById(R.id.toastMesaj);
        return mesaj.getText().toString();
    }

    public static void parolaKaydet(Context con, String parola) {
        Crypter cry = new Crypter(con);
        cry.sifreTanimla(parola);
        cry.sifreGuncelle();
    }

    public static long notEkle(Context con, String baslik, String not, int stilId) {
        VeritabaniAdaptor db = new VeritabaniAdaptor(con).VbAc();
        // The note is stored with the current date from tarihAraclari and zeros for the five
        // trailing values; the new row id is returned.
        long id = db.notEkle(baslik, not, stilId, tarihAraclari.tarihGonder(), 0, 0, 0, 0, 0);
        db.VbKapat();
        return id;
    }

    /** The notes that VeritabaniAdaptor.notlariGonder gives for these arguments, unsorted. */
    public static List<notlarListesi> sorgu(Context con, int tur, String deger, boolean cop, boolean arsiv) {
        VeritabaniAdaptor db = new VeritabaniAdaptor(con).VbAc();
        List<notlarListesi> liste = db.notlariGonder(tur, deger, cop, arsiv, -1);
        db.VbKapat();
        return liste;
    }

    /** Every note in the database, archived and trashed ones too. */
    public static List<notlarListesi> tumNotlar(Context con) {
        return sorgu(con, 5, "", true, true);
    }

    public static int arsivde(Context con) {
        return sorgu(con, 2, "1", false, true).size();
    }

    public static int copte(Context con) {
        return sorgu(con, 3, "1", true, false).size();
    }

    public static notlarListesi not(Context con, long id) {
        VeritabaniAdaptor db = new VeritabaniAdaptor(con).VbAc();
        // The id is passed as a string; the first match is returned, or null when nothing matches.
        List<notlarListesi> liste = db.notGonder(id + "");
        db.VbKapat();
        return liste.isEmpty() ? null : liste.get(0);
    }
}
