/*
 * Formats millisecond timestamps with a separate SimpleDateFormat for each thread, because
 * SimpleDateFormat instances are not safe to share between threads.
 */
package ru.gg.reflex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    private static final ThreadLocal dateTimeFormat = new DateTimeFormats();
    private static final ThreadLocal fileNameFormat = new FileNameFormats();

    public static String formatTime(long time) {
        // Uses the dash-separated pattern from FileNameFormats, which has no colons or spaces.
        SimpleDateFormat format = (SimpleDateFormat) fileNameFormat.get();
        return formatTimeWith(format, time);
    }

    public static String formatTimeWith(SimpleDateFormat format, long time) {
        return format.format(new Date(time));
    }
}
