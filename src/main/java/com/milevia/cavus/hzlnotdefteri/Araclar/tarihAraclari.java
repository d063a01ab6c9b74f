package com.milevia.cavus.hzlnotdefteri.Araclar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" text, so sorting the text sorts by time.
 */
public class tarihAraclari {

    private static final String KAYIT_BICIMI = "yyyy-MM-dd HH:mm:ss";

    public static String tarihGonder() {
        return new SimpleDateFormat(KAYIT_BICIMI, Locale.US).format(new Date());
    }

    /**
     * "2024-03-05 14:07:00" gives "5 Mart 2024 14:07". Text in another form is returned as it is.
     */
    public static String tarihiYaziyaDonustur(String tarih) {
        try {
            Date date = new SimpleDateFormat(KAYIT_BICIMI, Locale.US).parse(tarih);
            return new SimpleDateFormat("d MMMM yyyy HH:mm", new Locale("tr", "TR")).format(date);
        } catch (ParseException e) {
            return tarih;
        }
    }
}
