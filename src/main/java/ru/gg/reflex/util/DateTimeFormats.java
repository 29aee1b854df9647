/*
 * Gives each thread its own formatter for the day.month.year hour:minute:second pattern in the
 * default locale, created on that thread's first get.
 */
package ru.gg.reflex.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateTimeFormats extends ThreadLocal {
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
    }

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }
}
