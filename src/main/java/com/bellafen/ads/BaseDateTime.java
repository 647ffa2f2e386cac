/*
 * Adds month and day accessors to BaseInstant, each reading a getChronology() field at
 * getMillis(). toString keeps BaseInstant's formatted output.
 */
package com.bellafen.ads;

import org.joda.convert.ToString;

public abstract class BaseDateTime
        extends BaseInstant
        implements AdDisplayListener {

    protected BaseDateTime() {
        super();
    }

    /**
     * Field values come from getChronology()'s fields applied to this instant's millis.
     */
    public int getMonthOfYear() {
        return getChronology().monthOfYearField().get(getMillis());
    }

    public int getDayOfMonth() {
        return getChronology().dayOfMonthField().get(getMillis());
    }

    @Override
    @ToString
    public String toString() {
        return super.toString();
    }

}
