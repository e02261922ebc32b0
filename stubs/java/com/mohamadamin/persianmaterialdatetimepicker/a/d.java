// Stand-in for the Persian date picker library, which is not served: Persian calendar arithmetic
// on Julian day numbers, done by the platform's ICU Persian calendar. Months count from 0.
package com.mohamadamin.persianmaterialdatetimepicker.a;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class d {

    private static Calendar persian() {
        Calendar calendar = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("fa_IR@calendar=persian"));
        calendar.clear();
        return calendar;
    }

    /**
     * The Persian date of a Julian day number, packed as year << 16 | month << 8 | day.
     */
    public static long a(long julianDay) {
        Calendar calendar = persian();
        calendar.set(Calendar.JULIAN_DAY, (int) julianDay);
        return ((long) calendar.get(Calendar.EXTENDED_YEAR) << 16)
                | ((long) calendar.get(Calendar.MONTH) << 8) | calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The Julian day number of a Persian year, month (from 0) and day.
     */
    public static long a(long year, int month, int day) {
        Calendar calendar = persian();
        calendar.set(Calendar.EXTENDED_YEAR, (int) year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.get(Calendar.JULIAN_DAY);
    }

    /**
     * The remainder of a divided by b, taken towards negative infinity.
     */
    public static long a(double a, double b) {
        return (long) (a - b * Math.floor(a / b));
    }
}
