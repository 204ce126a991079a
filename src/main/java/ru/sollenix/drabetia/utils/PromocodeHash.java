package ru.sollenix.drabetia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.sollenix.drabetia.LibApp;

/**
 * The promo code of a day: the first six hex digits, in capitals, of the MD5 of the date written
 * as yyyyMMdd.
 */
public class PromocodeHash {

    public static String shortMd5(Date date) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        String hash = LibApp.md5(day);
        return hash.substring(0, Math.min(6, hash.length())).toUpperCase(Locale.ROOT);
    }
}
