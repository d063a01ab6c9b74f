/*
 * Turns a fixed table of font asset paths into Typeface objects on first use and hands them out by
 * index. The first getTypeface call runs loadFonts, which refills the path table through
 * fontlariYukle and then builds a regular list and a bold list from the Context's assets in the
 * same order. After that, later calls reuse the cached Typefaces for the rest of the process. A
 * given position picks the same family in both lists, and valid positions run from 0 to 18.
 */
package com.milevia.cavus.hzlnotdefteri.Araclar;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class fontYukle {

    /**
     * Each entry holds a regular path and a bold path. Entry i is what fontlarim and fontlarimBold
     * hold at index i.
     */
    private static List<yazTipiListesi> fontlar = new ArrayList<>();
    private static List<Typeface> fontlarim = new ArrayList<>();
    private static List<Typeface> fontlarimBold = new ArrayList<>();
    /**
     * This is set only after both lists are filled. If creating any Typeface throws, it stays
     * false and the next call rebuilds everything from the start.
     */
    private static boolean fontsLoaded = false;

    /**
     * The table is cleared first, so calling this again cannot append duplicates and shift the
     * indices.
     */
    private static void fontlariYukle() {
        fontlar.clear();

        fontlar.add(new yazTipiListesi("font/robotottf/Roboto-Medium.ttf", "font/robotottf/Roboto-Black.ttf"));
        fontlar.add(new yazTipiListesi("font/robotottf/Roboto-Bold.ttf", "font/robotottf/Roboto-Black.ttf"));
        fontlar.add(new yazTipiListesi("font/robotottf/Roboto-Light.ttf", "font/robotottf/Roboto-Black.ttf"));
        fontlar.add(new yazTipiListesi("font/arimamadurai/ArimaMadurai-Regular.ttf", "font/arimamadurai/ArimaMadurai-ExtraBold.ttf"));
        fontlar.add(new yazTipiListesi("font/averialibre/AveriaLibre-Regular.ttf", "font/averialibre/AveriaLibre-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/koho/KoHo-Medium.ttf", "font/koho/KoHo-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/krub/Krub-Medium.ttf", "font/krub/Krub-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/maitree/Maitree-Regular.ttf", "font/maitree/Maitree-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/mali/Mali-Medium.ttf", "font/mali/Mali-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/merienda/Merienda-Regular.ttf", "font/merienda/Merienda-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/muli/Muli-Regular.ttf", "font/muli/Muli-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/niramit/Niramit-Medium.ttf", "font/niramit/Niramit-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/opensans/OpenSans-Regular.ttf", "font/opensans/OpenSans-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/oswald/Oswald-Regular.ttf", "font/oswald/Oswald-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/poppins/Poppins-Medium.ttf", "font/poppins/Poppins-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/puritan/Puritan-Regular.ttf", "font/puritan/Puritan-Bold.ttf"));
        // Entries 16 and 17 share the same bold file and differ only in the regular file.
        fontlar.add(new yazTipiListesi("font/titilliumweb/TitilliumWeb-Italic.ttf", "font/titilliumweb/TitilliumWeb-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/titilliumweb/TitilliumWeb-Regular.ttf", "font/titilliumweb/TitilliumWeb-Bold.ttf"));
        fontlar.add(new yazTipiListesi("font/Dosis/Dosis-Regular.ttf", "font/Dosis/Dosis-Bold.ttf"));

    }

    /**
     * A position outside 0 to 18 makes List.get throw IndexOutOfBoundsException. Example:
     * getTypeface(ctx, 3, true) returns the face built from ArimaMadurai-ExtraBold.ttf.
     */
    public static Typeface getTypeface(Context context, int position, boolean bold) {
        if (!fontsLoaded) {
            loadFonts(context);
        }
        return bold ? fontlarimBold.get(position) : fontlarim.get(position);
    }

    private static void loadFonts(Context context) {
        fontlariYukle();
        // Both lists are cleared before the refill, so a retry after a failed earlier pass does
        // not leave stale entries ahead of the new ones.
        fontlarim.clear();
        fontlarimBold.clear();
        for (int i = 0; i < fontlar.size(); i++) {

            fontlarim.add(Typeface.createFromAsset(context.getAssets(), fontlar.get(i).getYaziTipi()));
            fontlarimBold.add(Typeface.createFromAsset(context.getAssets(), fontlar.get(i).getYaziTipiKalin()));

        }
        fontsLoaded = true;
    }

}
