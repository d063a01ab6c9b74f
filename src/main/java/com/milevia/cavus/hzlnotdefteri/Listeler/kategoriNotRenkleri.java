/*
 * Supplies three fixed option lists as public fields: two color palettes of #rrggbb strings, the
 * form android.graphics.Color.parseColor accepts, and a list of font display names. Each list
 * stays empty until its filler method runs. Every filler clears its list before adding, so a
 * second call rebuilds the same contents instead of appending a copy. The two palettes hold the
 * same 94 colors in different orders, so a position taken from one palette must not be looked up
 * in the other.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

import java.util.ArrayList;
import java.util.List;

public class kategoriNotRenkleri {

    /**
     * Shares its name with the method yRenk(), which Java allows; the field stays empty until that
     * method is called.
     */
    public List<String> yRenk = new ArrayList<>();

    /**
     * Public and mutable, so callers can change it, but a later aRenk() call discards such changes
     * by clearing and refilling.
     */
    public List<String> aRenk = new ArrayList<>();

    /**
     * Filled by font(); holds display-name strings, not loaded typefaces.
     */
    public List<String> yaziTipiList = new ArrayList<>();

    /**
     * Adds 94 colors: white, black and four grey tones first; positions 6 to 20 hold the light
     * block from #ff7997 to #ff9e80, and 21 to 38 the darker block from #d01716 to #455a64; from
     * 39 on the order matches aRenk. Example: index 6 is #ff7997 here but #d01716 in aRenk.
     */
    public void yRenk() {
        yRenk.clear();
        yRenk.add("#ffffff");
        yRenk.add("#000000");
        yRenk.add("#424242");
        yRenk.add("#757575");
        yRenk.add("#37474f");
        yRenk.add("#546e7a");
        yRenk.add("#ff7997");
        yRenk.add("#ff80ab");
        yRenk.add("#ea80fc");
        yRenk.add("#b388ff");
        yRenk.add("#8c9eff");
        yRenk.add("#a6baff");
        yRenk.add("#80d8ff");
        yRenk.add("#84ffff");
        yRenk.add("#a7ffeb");
        yRenk.add("#a2f78d");
        yRenk.add("#ccff90");
        yRenk.add("#f4ff81");
        yRenk.add("#ffff8d");
        yRenk.add("#ffd180");
        yRenk.add("#ff9e80");
        yRenk.add("#d01716");
        yRenk.add("#c2185b");
        yRenk.add("#7b1fa2");
        yRenk.add("#512da8");
        yRenk.add("#303f9f");
        yRenk.add("#455ede");
        yRenk.add("#0288d1");
        yRenk.add("#0097a7");
        yRenk.add("#00796b");
        yRenk.add("#0a7e07");
        yRenk.add("#689f38");
        yRenk.add("#afb42b");
        yRenk.add("#fbc02d");
        yRenk.add("#f57c00");
        yRenk.add("#e64a19");
        yRenk.add("#5d4037");
        yRenk.add("#616161");
        yRenk.add("#455a64");
        yRenk.add("#f9bdbb");
        yRenk.add("#f36c60");
        yRenk.add("#dd191d");
        yRenk.add("#f8bbd0");
        yRenk.add("#f06292");
        yRenk.add("#d81b60");
        yRenk.add("#e1bee7");
        yRenk.add("#ba68c8");
        yRenk.add("#8e24aa");
        yRenk.add("#d1c4e9");
        yRenk.add("#9575cd");
        yRenk.add("#5e35b1");
        yRenk.add("#c5cae9");
        yRenk.add("#7986cb");
        yRenk.add("#3949ab");
        yRenk.add("#d0d9ff");
        yRenk.add("#91a7ff");
        yRenk.add("#4e6cef");
        yRenk.add("#b3e5fc");
        yRenk.add("#4fc3f7");
        yRenk.add("#039be5");
        yRenk.add("#b2ebf2");
        yRenk.add("#4dd0e1");
        yRenk.add("#00acc1");
        yRenk.add("#b2dfdb");
        yRenk.add("#4db6ac");
        yRenk.add("#00897b");
        yRenk.add("#a3e9a4");
        yRenk.add("#42bd41");
        yRenk.add("#0a8f08");
        yRenk.add("#dcedc8");
        yRenk.add("#aed581");
        yRenk.add("#7cb342");
        yRenk.add("#f0f4c3");
        yRenk.add("#dce775");
        yRenk.add("#c0ca33");
        yRenk.add("#fff9c4");
        yRenk.add("#fff176");
        yRenk.add("#fdd835");
        yRenk.add("#ffecb3");
        yRenk.add("#ffd54f");
        yRenk.add("#ffb300");
        yRenk.add("#ffe0b2");
        yRenk.add("#ffb74d");
        yRenk.add("#fb8c00");
        yRenk.add("#ffccbc");
        yRenk.add("#ff8a65");
        yRenk.add("#f4511e");
        yRenk.add("#d7ccc8");
        yRenk.add("#a1887f");
        yRenk.add("#6d4c41");
        yRenk.add("#f5f5f5");
        yRenk.add("#e0e0e0");
        yRenk.add("#cfd8dc");
        yRenk.add("#90a4ae");
    }

    /**
     * Same 94 colors as yRenk with its two middle blocks swapped: positions 6 to 23 hold the
     * darker block and 24 to 38 the light block, so #ff7997 sits at 24 here but at 6 in yRenk.
     * Positions 0 to 5 and 39 to 93 match yRenk; for example, index 39 is #f9bdbb in both.
     */
    public void aRenk() {
        aRenk.clear();
        aRenk.add("#ffffff");
        aRenk.add("#000000");
        aRenk.add("#424242");
        aRenk.add("#757575");
        aRenk.add("#37474f");
        aRenk.add("#546e7a");
        aRenk.add("#d01716");
        aRenk.add("#c2185b");
        aRenk.add("#7b1fa2");
        aRenk.add("#512da8");
        aRenk.add("#303f9f");
        aRenk.add("#455ede");
        aRenk.add("#0288d1");
        aRenk.add("#0097a7");
        aRenk.add("#00796b");
        aRenk.add("#0a7e07");
        aRenk.add("#689f38");
        aRenk.add("#afb42b");
        aRenk.add("#fbc02d");
        aRenk.add("#f57c00");
        aRenk.add("#e64a19");
        aRenk.add("#5d4037");
        aRenk.add("#616161");
        aRenk.add("#455a64");
        aRenk.add("#ff7997");
        aRenk.add("#ff80ab");
        aRenk.add("#ea80fc");
        aRenk.add("#b388ff");
        aRenk.add("#8c9eff");
        aRenk.add("#a6baff");
        aRenk.add("#80d8ff");
        aRenk.add("#84ffff");
        aRenk.add("#a7ffeb");
        aRenk.add("#a2f78d");
        aRenk.add("#ccff90");
        aRenk.add("#f4ff81");
        aRenk.add("#ffff8d");
        aRenk.add("#ffd180");
        aRenk.add("#ff9e80");
        aRenk.add("#f9bdbb");
        aRenk.add("#f36c60");
        aRenk.add("#dd191d");
        aRenk.add("#f8bbd0");
        aRenk.add("#f06292");
        aRenk.add("#d81b60");
        aRenk.add("#e1bee7");
        aRenk.add("#ba68c8");
        aRenk.add("#8e24aa");
        aRenk.add("#d1c4e9");
        aRenk.add("#9575cd");
        aRenk.add("#5e35b1");
        aRenk.add("#c5cae9");
        aRenk.add("#7986cb");
        aRenk.add("#3949ab");
        aRenk.add("#d0d9ff");
        aRenk.add("#91a7ff");
        aRenk.add("#4e6cef");
        aRenk.add("#b3e5fc");
        aRenk.add("#4fc3f7");
        aRenk.add("#039be5");
        aRenk.add("#b2ebf2");
        aRenk.add("#4dd0e1");
        aRenk.add("#00acc1");
        aRenk.add("#b2dfdb");
        aRenk.add("#4db6ac");
        aRenk.add("#00897b");
        aRenk.add("#a3e9a4");
        aRenk.add("#42bd41");
        aRenk.add("#0a8f08");
        aRenk.add("#dcedc8");
        aRenk.add("#aed581");
        aRenk.add("#7cb342");
        aRenk.add("#f0f4c3");
        aRenk.add("#dce775");
        aRenk.add("#c0ca33");
        aRenk.add("#fff9c4");
        aRenk.add("#fff176");
        aRenk.add("#fdd835");
        aRenk.add("#ffecb3");
        aRenk.add("#ffd54f");
        aRenk.add("#ffb300");
        aRenk.add("#ffe0b2");
        aRenk.add("#ffb74d");
        aRenk.add("#fb8c00");
        aRenk.add("#ffccbc");
        aRenk.add("#ff8a65");
        aRenk.add("#f4511e");
        aRenk.add("#d7ccc8");
        aRenk.add("#a1887f");
        aRenk.add("#6d4c41");
        aRenk.add("#f5f5f5");
        aRenk.add("#e0e0e0");
        aRenk.add("#cfd8dc");
        aRenk.add("#90a4ae");
    }

    /**
     * Adds 19 font names in a fixed order, three Roboto weights first, then other families one
     * entry each except TitilliumWeb, which appears twice (Italic and Regular). A name's index is
     * its place in this sequence; for example, Roboto Light is 2.
     */
    public void font() {
        yaziTipiList.clear();
        yaziTipiList.add("Roboto Medium");
        yaziTipiList.add("Roboto Bold");
        yaziTipiList.add("Roboto Light");
        yaziTipiList.add("ArimaMadurai Regular");
        yaziTipiList.add("AveriaLibre Regular");
        yaziTipiList.add("KoHo Medium");
        yaziTipiList.add("Krub Medium");
        yaziTipiList.add("Maitree Regular");
        yaziTipiList.add("Mali Medium");
        yaziTipiList.add("Merienda Regular");
        yaziTipiList.add("Muli Regular");
        yaziTipiList.add("Niramit Medium");
        yaziTipiList.add("OpenSans Regular");
        yaziTipiList.add("Oswald Regular");
        yaziTipiList.add("Poppins Medium");
        yaziTipiList.add("Puritan Regular");
        yaziTipiList.add("TitilliumWeb Italic");
        yaziTipiList.add("TitilliumWeb Regular");
        yaziTipiList.add("Dosis Regular");
    }
}
