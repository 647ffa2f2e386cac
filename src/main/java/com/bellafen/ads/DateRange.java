package com.bellafen.ads;

/**
 * A date-time in the ISO calendar of the zone that is the default when it is made.
 */
public final class DateRange extends BaseDateTime {

    private final AbstractCalendar chrono = GregorianChronology.getInstance(AdSettings.getDefault());
    private final long millis;

    /**
     * Now.
     */
    public DateRange() {
        millis = System.currentTimeMillis();
    }

    /**
     * @throws IllegalArgumentException when a value is out of its field's bounds
     */
    public DateRange(int year, int monthOfYear, int dayOfMonth,
            int hourOfDay, int minuteOfHour, int secondOfMinute) {
        millis = chrono.toEpochMillis(year, monthOfYear, dayOfMonth,
                hourOfDay, minuteOfHour, secondOfMinute, 0);
    }

    @Override
    public long getMillis() {
        return millis;
    }

    @Override
    public AbstractCalendar getChronology() {
        return chrono;
    }
}
