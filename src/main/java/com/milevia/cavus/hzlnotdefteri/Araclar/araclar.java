/*
 * Static helpers used across screens for pixel conversion, preference writes, clipboard copy,
 * keyboard control, color tests and search highlighting. The note-details path runs notDetaylari,
 * which fills its list from infoListesi; that method reads the note and its category through the
 * database adapter and builds rows with metinKes, kelimeSayisi, cumleSayisi and date formatting.
 * yaziVurgula calls renkKoyuMu to choose highlight colors and metinKes to cut an excerpt around
 * the first match.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.milevia.cavus.hzlnotdefteri.Adapterler.infoAdapter;
import com.milevia.cavus.hzlnotdefteri.Listeler.infoListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.kategoriListesi;
import com.milevia.cavus.hzlnotdefteri.Listeler.notlarListesi;
import com.milevia.cavus.hzlnotdefteri.R;
import com.milevia.cavus.hzlnotdefteri.Veritabani.VeritabaniAdaptor;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class araclar {
    public static int pixeleDonustur(int dp, Context con) {
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 16 dp at density 2.625 is
        // 42.0 and gives 42, while 15 dp is 39.375 + 0.5 and casts to 39.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }

    public static void ayarGuncelle(String ayarAdi, Object deger, Context con) {
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(con).edit();
        // Only the three known keys are written, and any other name commits an empty edit; deger
        // must box the matching type, or the cast throws ClassCastException.
        switch (ayarAdi) {
            case "uzun_notlari_kirp":
                prefEditor.putBoolean("uzun_notlari_kirp", (Boolean) deger);
                break;
            case "gorunum":
                prefEditor.putInt("gorunum", (int) deger);
                break;
            case "siralama":
                prefEditor.putInt("siralama", (int) deger);
                break;
        }
        prefEditor.apply();
    }

    public static void kopyala(String kategori, String not_baslik, String not, Activity act, int temaColorPrimary) {
        // The copied text looks like "[Work] - Title \n\n Body", with the category in brackets and
        // a blank line before the note body.
        String text = "[" + kategori + "] - " + not_baslik + " \n\n " + not;
        ClipboardManager clipboard = (ClipboardManager)
                act.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(act.getString(R.string.kopyala), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            toyaz.toastYaz(act, act.getString(R.string.not_kopyaland), Toast.LENGTH_SHORT, temaColorPrimary);
        } else {
            toyaz.toastYaz(act, act.getString(R.string.bir_hata_olu_tu), Toast.LENGTH_SHORT, temaColorPrimary);
        }
    }

    public static void klavyeyiGizle(boolean durum, Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the call does nothing; durum
        // true shows the keyboard for the focused view and false hides it.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (durum) imm.showSoftInput(view, 0);
                else imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static int temaPrimariyRengiGonder(int id, Context con) {
        return ContextCompat.getColor(con, temamYukle.getThemeList().get(id).getColorPrimary());
    }

    public static ColorStateList colorStateAyarla(int color) {
        // The first listed state that matches a view wins; enabled and not-enabled together cover
        // every view, so the result is the same color in all states.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        };

        final int[] colors = new int[]{
                color,
                color,
                color,
                color
        };
        return new ColorStateList(states, colors);
    }

    public static CharSequence yaziVurgula(String ara, CharSequence metin, boolean kisalt, int backgroundColor) {

        int highlightColor, textColor;
        if (araclar.renkKoyuMu(backgroundColor)) {
            highlightColor = Color.parseColor("#FFFF8D");
            textColor = Color.parseColor("#212121");
        } else {
            highlightColor = Color.parseColor("#FFD600");
            textColor = Color.parseColor("#212121");
        }

        // Only the search term and the text are lowercased; the highlight colors depend on the
        // background, with a paler yellow on dark backgrounds.
        String aranan = ara.toLowerCase();
        if (kisalt) {
            String text = metin.toString();
            String kucukMetin = text.toLowerCase();

            // The excerpt keeps up to 40 characters on each side of the first match, and "..."
            // marks each side that was cut; for 200 characters with a 5-character match at 100, it
            // keeps 60 to 145 and returns "..." plus 85 characters plus "...".
            int start = kucukMetin.indexOf(aranan);
            int end = start + aranan.length();
            if (end > kucukMetin.length()) end = kucukMetin.length();

            int startOffset = 40;
            int endOffset = 40;
            boolean solEtiket = false, sagEtiket = false;

            if (start > startOffset) solEtiket = true;
            else startOffset = start;

            if (kucukMetin.length() - end > endOffset) sagEtiket = true;
            else endOffset = kucukMetin.length() - end;


            metin = metinKes(metin, start - startOffset, end + endOffset, solEtiket, sagEtiket);

        }

        String normalized = Normalizer.normalize(metin, Normalizer.Form.NFC);
        // NFC composes characters first, so only combining marks with no composed form are
        // removed; this stripped copy is searched, while the spans go on metin.
        normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");


        int startIndex = normalized.toLowerCase().indexOf(aranan);

        if (startIndex < 0) return metin;

        Spannable spannable = new SpannableString(metin);
        while (startIndex >= 0) {
            // Indexes found in the normalized copy are clamped to metin's length so that setSpan
            // never gets an end past the text.
            int start = Math.min(startIndex, metin.length());
            int end = Math.min(startIndex + aranan.length(), metin.length());

            spannable.setSpan(
                    new BackgroundColorSpan(highlightColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(
                    new ForegroundColorSpan(textColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Searching resumes at the end of the previous match, so matches never overlap: "aa"
            // in "aaaa" gives two spans, not three.
            startIndex = normalized.toLowerCase().indexOf(aranan, end);
        }
        return spannable;
    }

    public static void notDetaylari(Activity con, int not_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_bilgiler, null);

        builder.setView(view);
        final List<infoListesi> infoList = infoListesi(not_id, con);
        ListView liste = view.findViewById(R.id.infoList);
        liste.setAdapter(new infoAdapter(con, infoList));
        final ayarlariYukle ayarlar = new ayarlariYukle(con);
        // Tapping a row shows that row's getTiklama text as a long toast in the theme's primary
        // color.
        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toyaz.toastYaz(con, infoList.get(i).getTiklama(),
                        Toast.LENGTH_LONG, ContextCompat.getColor(con, temamYukle.getThemeList().get(ayarlar.temaId).getColorPrimary()));
            }
        });

        builder.setPositiveButton(con.getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static List<infoListesi> infoListesi(int not_id, Context con) {
        VeritabaniAdaptor ver = new VeritabaniAdaptor(con);
        ver.VbAc();
        List<infoListesi> notInfo = new ArrayList<>();
        List<notlarListesi> listTemp = ver.notGonder(String.valueOf(not_id));
        // An unknown note id leaves the list empty, so the dialog shows no rows.
        if (listTemp.size() > 0) {
            List<kategoriListesi> stilListesi = ver.stilGonder(String.valueOf(listTemp.get(0).getStilId()));
            String katAd = "";
            if (stilListesi.size() > 0) {
                katAd = stilListesi.get(0).getStillerAd();
            }
            ver.VbKapat();

            String baslik;

            // A blank title falls back to the note body, or to "****" when getNotSifre is 1;
            // either way, text longer than 50 characters is cut to 50 followed by "...".
            if (listTemp.get(0).getNotBaslik().trim().isEmpty()) {
                if (listTemp.get(0).getNotSifre() == 1)
                    baslik = "****";
                else
                    baslik = listTemp.get(0).getNot();
            } else
                baslik = listTemp.get(0).getNotBaslik();

            notInfo.add(new infoListesi(con.getString(R.string.not_ba_l),
                    (String) metinKes(baslik, 0, 50, false, true), 1, ""));
            notInfo.add(new infoListesi(con.getString(R.string.eklenme_tarihi), tarihAraclari.tarihiYaziyaDonustur(listTemp.get(0).getEklenmeTarih()), 7, listTemp.get(0).getEklenmeTarih()));
            notInfo.add(new infoListesi(con.getString(R.string.g_ncellenme_tarihi), tarihAraclari.tarihiYaziyaDonustur(listTemp.get(0).getGuncellemeTarih()), 2, listTemp.get(0).getGuncellemeTarih()));
            notInfo.add(new infoListesi(con.getString(R.string.kategori), katAd, 3, ""));
            // Counts cover the title and body together, each trimmed first; title "Hi" and body "a
            // b" give 5 characters and 3 words.
            notInfo.add(new infoListesi(con.getString(R.string.karakter_say_s), "" + (listTemp.get(0).getNotBaslik().trim().length() + listTemp.get(0).getNot().trim().length()), 4, ""));
            notInfo.add(new infoListesi(con.getString(R.string.kelime_say_s),
                    "" + (kelimeSayisi(listTemp.get(0).getNotBaslik().trim())
                            + (kelimeSayisi(listTemp.get(0).getNot().trim()))),
                    5, ""));
            notInfo.add(new infoListesi(con.getString(R.string.c_mle_say_s),
                    "" + (cumleSayisi(listTemp.get(0).getNotBaslik().trim())
                            + (cumleSayisi(listTemp.get(0).getNot().trim()))), 6, ""));

        }

        return notInfo;
    }

    public static CharSequence metinKes(CharSequence metin, int start, int end, boolean solEtiket, boolean sagEtiket) {
        String solPrefix = "", sagPrefix = "";
        if (solEtiket) solPrefix = "...";
        if (sagEtiket) sagPrefix = "...";
        // Cuts only when end lies before the end of the text or start is past 0; otherwise metin
        // comes back unchanged, so a 30-character title with end 50 never reaches subSequence.
        return (metin.length() > end || start > 0) ? solPrefix + metin.subSequence(start, end) + sagPrefix : metin;
    }

    public static int kelimeSayisi(String gelen) {
        gelen = gelen.trim();
        if (gelen.isEmpty()) {
            return 0;
        } else {
            // After trimming, a non-empty string always splits into at least one piece; for
            // example, "bir  iki üç" gives 3.
            int count = gelen.split("\\s+").length;
            if (count == 0) {
                return 1;
            } else {
                return count;
            }
        }
    }

    public static int cumleSayisi(String gelen) {
        if (gelen.isEmpty()) return 0;
        else return gelen.split("[!?.:]+").length;
    }

    public static boolean renkKoyuMu(int color) {
        // Darkness is one minus the weighted luma; pure red gives 1 - 0.299 = 0.701 and counts as
        // dark, while white gives 0.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    public static int renkKoyulastir(int color, float faktor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness (V) is scaled, so a factor of 0.8 turns V 1.0 into 0.8; hue and
        // saturation stay the same, and the result is fully opaque.
        hsv[2] *= faktor;
        return Color.HSVToColor(hsv);

    }
}
