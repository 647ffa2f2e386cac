/*
 * A weekyear field over a Chronology that keeps the week number and day of week where it can when
 * the weekyear changes. set does the work and add builds on it. roundFloor finds the start of week
 * 1, which remainder and getDifference measure positions from.
 */
package com.bellafen.ads;

final class ZonedWeekField extends ApproximateDateTimeField {

    private final Chronology chrono;

    ZonedWeekField(Chronology chrono) {
        super(FieldType.weekyear(), chrono.getAverageMillisPerYear());
        this.chrono = chrono;
    }

    @Override
    public int get(long instant) {
        return chrono.getWeekyear(instant);
    }

    @Override
    public long add(long instant, int value) {
        if (value == 0) {
            return instant;
        }
        // Plain int addition, with the target range-checked in set.
        return set(instant, get(instant) + value);
    }

    @Override
    public long add(long instant, long value) {
        return add(instant, FieldMath.safeToInt(value));
    }

    @Override
    public long getDifference(final long minuendInstant, final long subtrahendInstant) {
        if (minuendInstant < subtrahendInstant) {
            return -getIntDifference(subtrahendInstant, minuendInstant);
        }
        int minuendWeekyear = get(minuendInstant);
        int subWeekyear = get(subtrahendInstant);
        long minuendRem = remainder(minuendInstant);
        long subRem = remainder(subtrahendInstant);

        // 31449600000 ms is 52 weeks. A subtrahend in week 53 is pulled back one week when the
        // minuend's weekyear has no week 53, so it compares like that year's last week.
        if (subRem >= 31449600000L &&
            chrono.getWeeksInYear(minuendWeekyear) <= 52)
        {
            subRem -= Chronology.WEEK;
        }
        int difference = minuendWeekyear - subWeekyear;
        // One is subtracted when the minuend sits earlier in its weekyear than the subtrahend, so
        // only whole weekyears count.
        if (minuendRem < subRem) {
            difference--;
        }

        return difference;
    }

    @Override
    public long set(long instant, int value) {
        FieldMath.verifyValueBounds(this, Math.abs(value), chrono.getMinYear(),
                chrono.getMaxYear());
        int thisWeekyear = get(instant);
        // Setting the current weekyear returns the instant unchanged.
        if (thisWeekyear == value) {
            return instant;
        }

        int thisDow = chrono.getDayOfWeek(instant);
        int weeksInFromWeekyear = chrono.getWeeksInYear(thisWeekyear);
        int weeksInToWeekyear = chrono.getWeeksInYear(value);
        // The week number is clamped to the smaller week count of the two weekyears. Week 53
        // moving into a 52-week weekyear becomes week 52.
        int maxOrdinalWeek = (weeksInToWeekyear < weeksInFromWeekyear?
                weeksInToWeekyear: weeksInFromWeekyear);
        int setToOrdinalWeek = chrono.getWeekOfWeekyear(instant);
    
        if (setToOrdinalWeek > maxOrdinalWeek) {
            setToOrdinalWeek = maxOrdinalWeek;
        }

        // setYear can land in a neighbouring weekyear near year boundaries, so one week is added
        // or removed to reach the target.
        long workInstant = chrono.setYear(instant, value);

        int newWeekyear = get(workInstant);
        if (newWeekyear < value) {
            workInstant += Chronology.WEEK;
        } else if (newWeekyear > value) {
            workInstant -= Chronology.WEEK;
        }
        int newOrdinalWeek = chrono.getWeekOfWeekyear(workInstant);
        
        // The gap between the landed week number and the wanted one is applied in whole weeks, and
        // then the original day of week is restored.
        workInstant = workInstant +
                ((setToOrdinalWeek - newOrdinalWeek) * Chronology.WEEK);

        workInstant = chrono.dayOfWeekField().set(workInstant, thisDow);

        return workInstant;
    }

    @Override
    public TimeSpan getDurationField() {
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        // A weekyear is leap when it has more than 52 weeks.
        return (chrono.getWeeksInYear(chrono.getWeekyear(instant)) > 52);
    }

    @Override
    public TimeSpan getRangeDurationField() {
        return chrono.unitsOfWeek();
    }

    @Override
    public int getMinimumValue() {
        return chrono.getMinYear();
    }

    @Override
    public int getMaximumValue() {
        return chrono.getMaxYear();
    }

    @Override
    public long roundFloor(long instant) {
        long weekStart = chrono.weekOfWeekyearField().roundFloor(instant);
        int wom = chrono.getWeekOfWeekyear(weekStart);
        // Step back from week wom to week 1. For example, week 10 moves back 9 weeks.
        if (wom > 1) {
            weekStart -= Chronology.WEEK * (wom - 1);
        }
        return weekStart;
    }

    @Override
    public long remainder(long instant) {
        // Milliseconds since the start of week 1 of the instant's weekyear.
        return instant - roundFloor(instant);
    }
}
