package com.ixlerel.dev481626.app744869;

import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of feeds and of the app. now() is UTC in a form that sorts as text, since the SQL compares
 * last_update strings; stored pubdates use the same form.
 */
public final class DateParser {

    private static final String NOW_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** Tried in order; a pattern must take the whole text. ISO 8601 zones are first written +hhmm. */
    private static final String[] FORMATS = {
            NOW_FORMAT,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
            "EEE, d MMM yyyy HH:mm:ss z",
            "EEE, d MMM yyyy HH:mm z",
            "d MMM yyyy HH:mm:ss z"};

    private DateParser() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String now() {
        return format(new Date());
    }

    /** A date in the now() form. */
    public static String format(Date date) {
        return formatter(NOW_FORMAT).format(date);
    }

    /** Reads RFC 822 (RSS), ISO 8601 (Atom, Dublin Core) and the now() form; null if none fits. */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // ISO 8601: fractions of a second dropped, "Z" and "+hh:mm" written as +hhmm; RFC 822's "UT" is GMT.
        String value = text.trim()
                .replaceFirst(" UT$", " GMT")
                .replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1")
                .replaceFirst("(T[\\d:]+)Z$", "$1+0000")
                .replaceFirst("(T[\\d:]+[+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String pattern : FORMATS) {
            ParsePosition position = new ParsePosition(0);
            Date date = formatter(pattern).parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }

    /** For example "5 minutes ago". */
    public static String timeAgo(Date date, Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
