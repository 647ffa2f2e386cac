package com.bellafen.ads;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * ISO 8601 text for instants; joda-time's formatters do the printing.
 */
final class DateFormats {

    private final DateTimeFormatter formatter;

    private DateFormats(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Date and time with millis and offset, such as 2015-01-01T00:00:00.000+01:00.
     */
    static DateFormats dateTime() {
        return new DateFormats(ISODateTimeFormat.dateTime());
    }

    /**
     * Prints the instant in the zone of its calendar.
     */
    String print(TimedTask instant) {
        return formatter.withZone(instant.getChronology().getZone().zone).print(instant.getMillis());
    }
}
