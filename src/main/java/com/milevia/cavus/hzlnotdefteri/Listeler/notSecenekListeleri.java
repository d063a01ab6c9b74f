/*
 * Holds four shared, static option lists of renkListesi entries and the methods that fill them
 * with defaults: two lists of 94 hex color strings, one of 19 font names and one of 15 text sizes.
 * Each list starts empty and stays empty until its fill method or varsayilanAyar runs. Each fill
 * method clears its list first, so calling it again rebuilds the list rather than appending to it.
 * In every entry renk carries the option value (a color, a font name or a size), onay starts
 * false, and id is the key for that option. The color lists get their ids from their positions
 * after filling, while the font and size lists have ids written into each constructor call.
 */
package com.milevia.cavus.hzlnotdefteri.Listeler;

import java.util.ArrayList;
import java.util.List;

public class notSecenekListeleri {

    /**
     * yRenk and aRenk hold the same colors but not in the same order, so one color has a different
     * index and a different id in each list.
     */
    public static List<renkListesi> yRenk = new ArrayList<>();
    public static List<renkListesi> aRenk = new ArrayList<>();
    /**
     * yaziTipiList and yaziBoyutu reuse renkListesi, with renk holding a font name or a size as
     * text instead of a color.
     */
    public static List<renkListesi> yaziTipiList = new ArrayList<>();
    public static List<renkListesi> yaziBoyutu = new ArrayList<>();

    /**
     * Positions 0 to 5 and 39 to 93 match aRenk. Here the block starting "#ff7997" fills positions
     * 6 to 20 and the block starting "#d01716" fills 21 to 38, and aRenk puts these two blocks in
     * the opposite order.
     */
    public static void yRenk(){
        // Clearing first keeps a second call from leaving 188 entries; the old objects are
        // dropped, so references held elsewhere no longer point into the list.
        yRenk.clear();
        // The id passed in each of these calls is only a placeholder, because the loop below
        // overwrites every id.
        yRenk.add(new renkListesi("#ffffff", false, ""));
        yRenk.add(new renkListesi("#000000", false, ""));
        yRenk.add(new renkListesi("#424242", false, ""));
        yRenk.add(new renkListesi("#757575", false, ""));
        yRenk.add(new renkListesi("#37474f", false, ""));
        yRenk.add(new renkListesi("#546e7a", false, ""));
        yRenk.add(new renkListesi("#ff7997", false, ""));
        yRenk.add(new renkListesi("#ff80ab", false, ""));
        yRenk.add(new renkListesi("#ea80fc", false, ""));
        yRenk.add(new renkListesi("#b388ff", false, ""));
        yRenk.add(new renkListesi("#8c9eff", false, ""));
        yRenk.add(new renkListesi("#a6baff", false, ""));
        yRenk.add(new renkListesi("#80d8ff", false, ""));
        yRenk.add(new renkListesi("#84ffff", false, ""));
        yRenk.add(new renkListesi("#a7ffeb", false, ""));
        yRenk.add(new renkListesi("#a2f78d", false, ""));
        yRenk.add(new renkListesi("#ccff90", false, ""));
        yRenk.add(new renkListesi("#f4ff81", false, ""));
        yRenk.add(new renkListesi("#ffff8d", false, ""));
        yRenk.add(new renkListesi("#ffd180", false, ""));
        yRenk.add(new renkListesi("#ff9e80", false, ""));
        yRenk.add(new renkListesi("#d01716", false, ""));
        yRenk.add(new renkListesi("#c2185b", false, ""));
        yRenk.add(new renkListesi("#7b1fa2", false, ""));
        yRenk.add(new renkListesi("#512da8", false, ""));
        yRenk.add(new renkListesi("#303f9f", false, ""));
        yRenk.add(new renkListesi("#455ede", false, ""));
        yRenk.add(new renkListesi("#0288d1", false, ""));
        yRenk.add(new renkListesi("#0097a7", false, ""));
        yRenk.add(new renkListesi("#00796b", false, ""));
        yRenk.add(new renkListesi("#0a7e07", false, ""));
        yRenk.add(new renkListesi("#689f38", false, ""));
        yRenk.add(new renkListesi("#afb42b", false, ""));
        yRenk.add(new renkListesi("#fbc02d", false, ""));
        yRenk.add(new renkListesi("#f57c00", false, ""));
        yRenk.add(new renkListesi("#e64a19", false, ""));
        yRenk.add(new renkListesi("#5d4037", false, ""));
        yRenk.add(new renkListesi("#616161", false, ""));
        yRenk.add(new renkListesi("#455a64", false, ""));
        yRenk.add(new renkListesi("#f9bdbb", false, ""));
        yRenk.add(new renkListesi("#f36c60", false, ""));
        yRenk.add(new renkListesi("#dd191d", false, ""));
        yRenk.add(new renkListesi("#f8bbd0", false, ""));
        yRenk.add(new renkListesi("#f06292", false, ""));
        yRenk.add(new renkListesi("#d81b60", false, ""));
        yRenk.add(new renkListesi("#e1bee7", false, ""));
        yRenk.add(new renkListesi("#ba68c8", false, ""));
        yRenk.add(new renkListesi("#8e24aa", false, ""));
        yRenk.add(new renkListesi("#d1c4e9", false, ""));
        yRenk.add(new renkListesi("#9575cd", false, ""));
        yRenk.add(new renkListesi("#5e35b1", false, ""));
        yRenk.add(new renkListesi("#c5cae9", false, ""));
        yRenk.add(new renkListesi("#7986cb", false, ""));
        yRenk.add(new renkListesi("#3949ab", false, ""));
        yRenk.add(new renkListesi("#d0d9ff", false, ""));
        yRenk.add(new renkListesi("#91a7ff", false, ""));
        yRenk.add(new renkListesi("#4e6cef", false, ""));
        yRenk.add(new renkListesi("#b3e5fc", false, ""));
        yRenk.add(new renkListesi("#4fc3f7", false, ""));
        yRenk.add(new renkListesi("#039be5", false, ""));
        yRenk.add(new renkListesi("#b2ebf2", false, ""));
        yRenk.add(new renkListesi("#4dd0e1", false, ""));
        yRenk.add(new renkListesi("#00acc1", false, ""));
        yRenk.add(new renkListesi("#b2dfdb", false, ""));
        yRenk.add(new renkListesi("#4db6ac", false, ""));
        yRenk.add(new renkListesi("#00897b", false, ""));
        yRenk.add(new renkListesi("#a3e9a4", false, ""));
        yRenk.add(new renkListesi("#42bd41", false, ""));
        yRenk.add(new renkListesi("#0a8f08", false, ""));
        yRenk.add(new renkListesi("#dcedc8", false, ""));
        yRenk.add(new renkListesi("#aed581", false, ""));
        yRenk.add(new renkListesi("#7cb342", false, ""));
        yRenk.add(new renkListesi("#f0f4c3", false, ""));
        yRenk.add(new renkListesi("#dce775", false, ""));
        yRenk.add(new renkListesi("#c0ca33", false, ""));
        yRenk.add(new renkListesi("#fff9c4", false, ""));
        yRenk.add(new renkListesi("#fff176", false, ""));
        yRenk.add(new renkListesi("#fdd835", false, ""));
        yRenk.add(new renkListesi("#ffecb3", false, ""));
        yRenk.add(new renkListesi("#ffd54f", false, ""));
        yRenk.add(new renkListesi("#ffb300", false, ""));
        yRenk.add(new renkListesi("#ffe0b2", false, ""));
        yRenk.add(new renkListesi("#ffb74d", false, ""));
        yRenk.add(new renkListesi("#fb8c00", false, ""));
        yRenk.add(new renkListesi("#ffccbc", false, ""));
        yRenk.add(new renkListesi("#ff8a65", false, ""));
        yRenk.add(new renkListesi("#f4511e", false, ""));
        yRenk.add(new renkListesi("#d7ccc8", false, ""));
        yRenk.add(new renkListesi("#a1887f", false, ""));
        yRenk.add(new renkListesi("#6d4c41", false, ""));
        yRenk.add(new renkListesi("#f5f5f5", false, ""));
        yRenk.add(new renkListesi("#e0e0e0", false, ""));
        yRenk.add(new renkListesi("#cfd8dc", false, ""));
        yRenk.add(new renkListesi("#90a4ae", false, ""));

        // The id is the index with "1" appended as text, not added: index 0 gives "01", 1 gives
        // "11", 21 ("#d01716") gives "211", and 93 gives "931". Ids are unique within the list,
        // and dropping the last character gives back the index. Inserting, removing or moving a
        // color above changes the id of every color after it.
        for (int i=0;i<yRenk.size();i++){
            yRenk.get(i).setId(i+"1");
        }
    }

    /**
     * Builds the same way as yRenk, but positions 6 to 23 hold the block starting "#d01716" and 24
     * to 38 hold the block starting "#ff7997".
     */
    public static void aRenk() {
        // Cleared first for the same reason as yRenk: a repeated call rebuilds the list instead of
        // doubling it.
        aRenk.clear();
        aRenk.add(new renkListesi("#ffffff", false, ""));
        aRenk.add(new renkListesi("#000000", false, ""));
        aRenk.add(new renkListesi("#424242", false, ""));
        aRenk.add(new renkListesi("#757575", false, ""));
        aRenk.add(new renkListesi("#37474f", false, ""));
        aRenk.add(new renkListesi("#546e7a", false, ""));
        aRenk.add(new renkListesi("#d01716", false, ""));
        aRenk.add(new renkListesi("#c2185b", false, ""));
        aRenk.add(new renkListesi("#7b1fa2", false, ""));
        aRenk.add(new renkListesi("#512da8", false, ""));
        aRenk.add(new renkListesi("#303f9f", false, ""));
        aRenk.add(new renkListesi("#455ede", false, ""));
        aRenk.add(new renkListesi("#0288d1", false, ""));
        aRenk.add(new renkListesi("#0097a7", false, ""));
        aRenk.add(new renkListesi("#00796b", false, ""));
        aRenk.add(new renkListesi("#0a7e07", false, ""));
        aRenk.add(new renkListesi("#689f38", false, ""));
        aRenk.add(new renkListesi("#afb42b", false, ""));
        aRenk.add(new renkListesi("#fbc02d", false, ""));
        aRenk.add(new renkListesi("#f57c00", false, ""));
        aRenk.add(new renkListesi("#e64a19", false, ""));
        aRenk.add(new renkListesi("#5d4037", false, ""));
        aRenk.add(new renkListesi("#616161", false, ""));
        aRenk.add(new renkListesi("#455a64", false, ""));
        aRenk.add(new renkListesi("#ff7997", false, ""));
        aRenk.add(new renkListesi("#ff80ab", false, ""));
        aRenk.add(new renkListesi("#ea80fc", false, ""));
        aRenk.add(new renkListesi("#b388ff", false, ""));
        aRenk.add(new renkListesi("#8c9eff", false, ""));
        aRenk.add(new renkListesi("#a6baff", false, ""));
        aRenk.add(new renkListesi("#80d8ff", false, ""));
        aRenk.add(new renkListesi("#84ffff", false, ""));
        aRenk.add(new renkListesi("#a7ffeb", false, ""));
        aRenk.add(new renkListesi("#a2f78d", false, ""));
        aRenk.add(new renkListesi("#ccff90", false, ""));
        aRenk.add(new renkListesi("#f4ff81", false, ""));
        aRenk.add(new renkListesi("#ffff8d", false, ""));
        aRenk.add(new renkListesi("#ffd180", false, ""));
        aRenk.add(new renkListesi("#ff9e80", false, ""));
        aRenk.add(new renkListesi("#f9bdbb", false, ""));
        aRenk.add(new renkListesi("#f36c60", false, ""));
        aRenk.add(new renkListesi("#dd191d", false, ""));
        aRenk.add(new renkListesi("#f8bbd0", false, ""));
        aRenk.add(new renkListesi("#f06292", false, ""));
        aRenk.add(new renkListesi("#d81b60", false, ""));
        aRenk.add(new renkListesi("#e1bee7", false, ""));
        aRenk.add(new renkListesi("#ba68c8", false, ""));
        aRenk.add(new renkListesi("#8e24aa", false, ""));
        aRenk.add(new renkListesi("#d1c4e9", false, ""));
        aRenk.add(new renkListesi("#9575cd", false, ""));
        aRenk.add(new renkListesi("#5e35b1", false, ""));
        aRenk.add(new renkListesi("#c5cae9", false, ""));
        aRenk.add(new renkListesi("#7986cb", false, ""));
        aRenk.add(new renkListesi("#3949ab", false, ""));
        aRenk.add(new renkListesi("#d0d9ff", false, ""));
        aRenk.add(new renkListesi("#91a7ff", false, ""));
        aRenk.add(new renkListesi("#4e6cef", false, ""));
        aRenk.add(new renkListesi("#b3e5fc", false, ""));
        aRenk.add(new renkListesi("#4fc3f7", false, ""));
        aRenk.add(new renkListesi("#039be5", false, ""));
        aRenk.add(new renkListesi("#b2ebf2", false, ""));
        aRenk.add(new renkListesi("#4dd0e1", false, ""));
        aRenk.add(new renkListesi("#00acc1", false, ""));
        aRenk.add(new renkListesi("#b2dfdb", false, ""));
        aRenk.add(new renkListesi("#4db6ac", false, ""));
        aRenk.add(new renkListesi("#00897b", false, ""));
        aRenk.add(new renkListesi("#a3e9a4", false, ""));
        aRenk.add(new renkListesi("#42bd41", false, ""));
        aRenk.add(new renkListesi("#0a8f08", false, ""));
        aRenk.add(new renkListesi("#dcedc8", false, ""));
        aRenk.add(new renkListesi("#aed581", false, ""));
        aRenk.add(new renkListesi("#7cb342", false, ""));
        aRenk.add(new renkListesi("#f0f4c3", false, ""));
        aRenk.add(new renkListesi("#dce775", false, ""));
        aRenk.add(new renkListesi("#c0ca33", false, ""));
        aRenk.add(new renkListesi("#fff9c4", false, ""));
        aRenk.add(new renkListesi("#fff176", false, ""));
        aRenk.add(new renkListesi("#fdd835", false, ""));
        aRenk.add(new renkListesi("#ffecb3", false, ""));
        aRenk.add(new renkListesi("#ffd54f", false, ""));
        aRenk.add(new renkListesi("#ffb300", false, ""));
        aRenk.add(new renkListesi("#ffe0b2", false, ""));
        aRenk.add(new renkListesi("#ffb74d", false, ""));
        aRenk.add(new renkListesi("#fb8c00", false, ""));
        aRenk.add(new renkListesi("#ffccbc", false, ""));
        aRenk.add(new renkListesi("#ff8a65", false, ""));
        aRenk.add(new renkListesi("#f4511e", false, ""));
        aRenk.add(new renkListesi("#d7ccc8", false, ""));
        aRenk.add(new renkListesi("#a1887f", false, ""));
        aRenk.add(new renkListesi("#6d4c41", false, ""));
        aRenk.add(new renkListesi("#f5f5f5", false, ""));
        aRenk.add(new renkListesi("#e0e0e0", false, ""));
        aRenk.add(new renkListesi("#cfd8dc", false, ""));
        aRenk.add(new renkListesi("#90a4ae", false, ""));

        // Uses the same numbering as yRenk, but "#d01716" sits at index 6 here and gets "61",
        // while in yRenk it gets "211". An id taken from one color list therefore names a
        // different color, or none, in the other.
        for (int i=0;i<aRenk.size();i++){
            aRenk.get(i).setId(i+"1");
        }
    }

    /**
     * The ids "1" to "19" are written in list order, so each id equals the index plus one. No
     * numbering loop runs here, so inserting a font means giving it an id and shifting later ids
     * by hand to keep that match.
     */
    public static void font(){

        // Cleared before filling so that repeated calls rebuild the list.
        yaziTipiList.clear();
        yaziTipiList.add(new renkListesi("Roboto Medium", false, "1"));
        yaziTipiList.add(new renkListesi("Roboto Bold", false, "2"));
        yaziTipiList.add(new renkListesi("Roboto Light", false, "3"));
        yaziTipiList.add(new renkListesi("ArimaMadurai Regular", false, "4"));
        yaziTipiList.add(new renkListesi("AveriaLibre Regular", false, "5"));
        yaziTipiList.add(new renkListesi("KoHo Medium", false, "6"));
        yaziTipiList.add(new renkListesi("Krub Medium", false, "7"));
        yaziTipiList.add(new renkListesi("Maitree Regular",false,"8"));
        yaziTipiList.add(new renkListesi("Mali Medium",false,"9"));
        yaziTipiList.add(new renkListesi("Merienda Regular",false,"10"));
        yaziTipiList.add(new renkListesi("Muli Regular",false,"11"));
        yaziTipiList.add(new renkListesi("Niramit Medium",false,"12"));
        yaziTipiList.add(new renkListesi("OpenSans Regular",false,"13"));
        yaziTipiList.add(new renkListesi("Oswald Regular",false,"14"));
        yaziTipiList.add(new renkListesi("Poppins Medium",false,"15"));
        yaziTipiList.add(new renkListesi("Puritan Regular",false,"16"));
        yaziTipiList.add(new renkListesi("TitilliumWeb Italic",false,"17"));
        yaziTipiList.add(new renkListesi("TitilliumWeb Regular",false,"18"));
        yaziTipiList.add(new renkListesi("Dosis Regular",false,"19"));
    }

    /**
     * Sizes run from "8" to "36" in steps of 2 and are stored as text in renk. The ids step by 2
     * from "1" ("8") to "15" ("22"), then go on from "16" ("24") to "28" ("36"). No single formula
     * turns an id into a size, so map between them through this list. The ids "1" to "15" also
     * appear in yaziTipiList, so an id is only a key within its own list.
     */
    public static void yaziBoyutu(){

        yaziBoyutu.clear();

        yaziBoyutu.add(new renkListesi("8",false,"1"));
        yaziBoyutu.add(new renkListesi("10",false,"3"));
        yaziBoyutu.add(new renkListesi("12",false,"5"));
        yaziBoyutu.add(new renkListesi("14",false,"7"));
        yaziBoyutu.add(new renkListesi("16",false,"9"));
        yaziBoyutu.add(new renkListesi("18",false,"11"));
        yaziBoyutu.add(new renkListesi("20",false,"13"));
        yaziBoyutu.add(new renkListesi("22",false,"15"));
        yaziBoyutu.add(new renkListesi("24",false,"16"));
        yaziBoyutu.add(new renkListesi("26",false,"18"));
        yaziBoyutu.add(new renkListesi("28",false,"20"));
        yaziBoyutu.add(new renkListesi("30",false,"22"));
        yaziBoyutu.add(new renkListesi("32",false,"24"));
        yaziBoyutu.add(new renkListesi("34",false,"26"));
        yaziBoyutu.add(new renkListesi("36",false,"28"));
    }

    /**
     * Resets all four lists to their defaults. Each call touches only its own list, so the order
     * of the calls has no effect. Entries handed out earlier keep existing but are no longer in
     * the lists.
     */
    public static void varsayilanAyar(){
        yRenk();
        aRenk();
        font();
        yaziBoyutu();
    }

}
