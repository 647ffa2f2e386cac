/*
 * A week-of-weekyear field over a Chronology, ranging 1 to 53, whose rounding is done by the base
 * class on instants shifted three days forward.
 */
package com.bellafen.ads;

final class WeekyearField extends BaseDateTimeField {

    private final Chronology chrono;

    WeekyearField(Chronology chrono, TimeSpan duration) {
        super(FieldType.weekOfWeekyear(), duration);
        this.chrono = chrono;
    }

    @Override
    public int get(long instant) {
        return chrono.getWeekOfWeekyear(instant);
    }

    @Override
    public TimeSpan getDurationField() {
        return chrono.unitsOfWeekyear();
    }

    // Weeks are aligned with a three day offset
    @Override
    public long roundFloor(long instant) {
        // 259200000 ms is 3 × 86,400,000. Adding it before the base call and subtracting it after
        // moves every base boundary back three days.
        return super.roundFloor(instant + 259200000L) - 259200000L;
    }

    @Override
    public long roundCeiling(long instant) {
        return super.roundCeiling(instant + 259200000L) - 259200000L;
    }

    @Override
    public long remainder(long instant) {
        // The shift cancels in a difference, so nothing is subtracted afterwards.
        return super.remainder(instant + 259200000L);
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public int getMaximumValue() {
        return 53;
    }

    @Override
    public int getMaximumValue(long instant) {
        int year = chrono.getWeekyear(instant);
        return chrono.getWeeksInYear(year);
    }

    @Override
    protected int getMaximumValue(long instant, int value) {
        // Values up to 52 are always valid, so the chronology is consulted only for larger ones.
        // Value 53 in a 52-week weekyear yields 52.
        return value > 52 ? getMaximumValue(instant) : 52;
    }
}
