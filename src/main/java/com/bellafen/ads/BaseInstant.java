package com.bellafen.ads;

import org.joda.convert.ToString;

/**
 * Ordering uses millis only, but equals also compares getChronology(). Two instants can therefore
 * compare as 0 yet be unequal.
 */
public abstract class BaseInstant
implements TimedTask {

    @Override
    public int compareTo(Object o) {
        // A non-TimedTask argument throws ClassCastException.
        return compareMillis((TimedTask)o);
    }

    protected BaseInstant() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TimedTask == false) {
            return false;
        }
        TimedTask otherTimedTask = (TimedTask) other;
        return (getMillis() == otherTimedTask.getMillis() &&
                CompareUtils.areEqual(getChronology(), otherTimedTask.getChronology()));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit millis into an int the same way Long.hashCode does, then adds the
        // chronology's hash, matching the fields used by equals.
        return (int) (getMillis() ^ (getMillis() >>> 32)) + getChronology().hashCode();
    }


    public int compareMillis(TimedTask other) {
        if (this == other) {
            return 0;
        }
        long otherMillis = other.getMillis();
        long thisMillis = getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        }
        return (thisMillis < otherMillis ? -1 : 1);
    }

    public boolean isBeforeMillis(long millis) {
        return (getMillis() < millis);
    }

    public boolean isBefore(TimedTask other) {
        return isBeforeMillis(InstantUtils.getInstantMillis(other));
    }

    @Override
    @ToString
    public String toString() {
        return DateFormats.dateTime().print(this);
    }

}
