/*
 * Calendar subclass that caches a second year, month and day beside GregorianCalendar's own
 * fields. The overridden set, setTimeInMillis and setTimeZone call a(), which refills the cache
 * from the bit-packed value d.a returns for the current time. a(int, int, int) turns a date into
 * milliseconds through d.a and stores them, which refreshes the cache the same way. Getters and
 * formatters only read the cache.
 */
package com.mohamadamin.persianmaterialdatetimepicker.a;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Calendar whose year, month and day fields hold the date unpacked from d.a; every setter
 * override below recomputes them so they stay in step with the stored time.
 */
public class b extends GregorianCalendar {
    private int year;
    private int month;
    private int day;
    private String delimiter = "/";

    /**
     * get current date using device time
     */
    public b() {
        super();
        // Going through the overridden setTimeZone also runs a(), so the cached fields match the
        // GMT time.
        this.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public b(long timestamp) {
        super();
        this.setTimeInMillis(timestamp);
    }

    private long a(long day2) {
        long millis = day2 * 86400000;
        millis += -210866803200000L;
        return millis + d.a(getTimeInMillis() - -210866803200000L, 86400000.0d);
    }

    private String a(int i) {
        // Single digits get a leading zero: 7 gives "07", while 10 stays "10".
        return (i <= 9) ? ("0" + i) : String.valueOf(i);
    }

    protected void a() {
        long dayNumber = d.a((long) Math.floor(((double) getTimeInMillis()) - -210866803200000L) / 86400000);
        // Bits 16 and up hold the year, bits 8 to 15 the month and bits 0 to 7 the day: (7 << 16)
        // | (3 << 8) | 12 unpacks to 7, 3 and 12.
        long year = dayNumber >> 16;
        int month = (int) (65280 & dayNumber) >> 8;
        int day = (int) (255 & dayNumber);

        // Non-positive years move down by one, so 0 is stored as -1 and -3 as -4.
        this.year = (int) ((year <= 0) ? (year - 1) : year);
        this.month = month;
        this.day = day;
    }

    public void a(int year, int month, int day) {
        this.year = year;
        this.month = month + 1;
        this.day = day;
        long d1;

        // For non-positive years the +1 undoes the shift made in a(), so a stored -1 is passed on
        // as 0.
        if (this.year > 0)
            d1 = d.a(this.year, this.month - 1, this.day);
        else
            d1 = d.a(this.year + 1, this.month - 1, this.day);

        // setTimeInMillis runs a(), which overwrites the three fields just assigned with the
        // values unpacked from the new time.
        setTimeInMillis(a(d1));
    }

    public int b() {
        return year;
    }

    public int c() {
        return month;
    }

    public String d() {
        return c.a[month];
    }

    public int e() {
        return day;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String f() {
        String dayName;
        // Saturday maps to index 0 of c.b and Thursday to 5. Friday, the only DAY_OF_WEEK value
        // left, falls to default and index 6.
        switch (this.get(DAY_OF_WEEK)) {
            case SATURDAY:
                dayName = c.b[0];
                break;

            case SUNDAY:
                dayName = c.b[1];
                break;

            case MONDAY:
                dayName = c.b[2];
                break;

            case TUESDAY:
                dayName = c.b[3];
                break;

            case WEDNESDAY:
                dayName = c.b[4];
                break;

            case THURSDAY:
                dayName = c.b[5];
                break;
            default:
                dayName = c.b[6];
        }
        return dayName;
    }

    public String g() {
        return f() + "  " + day + "  " + d() + "  " + year;
    }

    public String h() {
        // Each part is zero-padded to at least two digits and joined with the delimiter.
        return a(year) + delimiter + a(c() + 1) + delimiter + a(day);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public void set(int field, int value) {
        super.set(field, value);
        a();
    }

    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        a();
    }

    public void setTimeZone(TimeZone timezone) {
        super.setTimeZone(timezone);
        a();
    }

    public String toString() {
        String o = super.toString();
        // Drops the closing "]" of the inherited string, appends the h() text, and closes the
        // bracket again.
        return o.substring(0, o.length() - 1) + ",PersianDate=" + this.h() + "]";
    }
}
