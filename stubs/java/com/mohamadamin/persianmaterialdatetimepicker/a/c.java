// Stand-in for the Persian date picker library, which is not served: the month names (a, from
// Farvardin) and the weekday names (b, from Saturday).
package com.mohamadamin.persianmaterialdatetimepicker.a;

public class c {
    public static final String[] a = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    public static final String[] b = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه",
            "جمعه"};
}
