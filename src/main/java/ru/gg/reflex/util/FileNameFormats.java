/*
 * Gives each thread its own formatter for a dash-separated day-month-year-hhmmss pattern in the
 * default locale, created on that thread's first get.
 */
package ru.gg.reflex.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class FileNameFormats extends ThreadLocal {
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("dd-MM-yyyy-HHmmss", Locale.getDefault());
    }

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }
}
