/*
 * Checks GregorianChronology against java.time's ISO calendar and pins how its time fields add,
 * set, subtract and split spans. The ms helper turns a date at midnight into UTC epoch
 * milliseconds through the chronology itself, so every expectation is written as a calendar date.
 * One test uses a New York zone to cover a daylight-saving change. The fields helper wraps a list
 * of FieldType in an AdCollection so computeFields can split a span into those fields in the given
 * order.
 */
package com.bellafen.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.IsoFields;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GregorianChronologyTest {
    /**
     * The UTC instance, so epoch milliseconds and calendar dates map to each other without
     * offsets.
     */
    private final GregorianChronology iso = GregorianChronology.UTC;

    private long ms(int year, int month, int day) {
        return iso.toEpochMillis(year, month, day, 0, 0, 0, 0);
    }

    /**
     * Only getCount and getItem carry the list; getCountForType ignores its argument, while
     * indexOf and getCurrent return the fixed -1 and null.
     */
    private static AdCollection fields(FieldType... items) {
        return new AdCollection() {
            @Override public int getCountForType(int visibilityState) { return items.length; }
            @Override public int getCount() { return items.length; }
            @Override public FieldType getItem(int index) { return items[index]; }
            @Override public int indexOf(FieldType item) { return -1; }
            @Override public DateSystem getCurrent() { return null; }
        };
    }

    @Test
    public void fieldsMatchTheIsoCalendarEveryDayFrom1899To2101() {
        // Covers every day of 1899 through 2101, including the non-leap 1900 and 2100 and the leap
        // 2000.
        for (LocalDate d = LocalDate.of(1899, 1, 1); d.getYear() < 2102; d = d.plusDays(1)) {
            long ms = ms(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
            // At UTC midnight the epoch milliseconds must equal the epoch day times 86,400,000.
            assertEquals(d.toEpochDay() * 86400000L, ms);
            assertEquals(d.getMonthValue(), iso.monthOfYearField().get(ms));
            assertEquals(d.getDayOfMonth(), iso.dayOfMonthField().get(ms));
            assertEquals(d.lengthOfMonth(), iso.dayOfMonthField().getMaximumValue(ms));
            assertEquals(d.getDayOfWeek().getValue(), iso.dayOfWeekField().get(ms));
            // ISO week rules: late December can fall in week 1 of the next week-year, and early
            // January in week 52 or 53 of the last.
            assertEquals(d.get(IsoFields.WEEK_BASED_YEAR), iso.weekyearField().get(ms));
            assertEquals(d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), iso.weekOfWeekyearField().get(ms));
        }
        assertEquals(LocalDate.of(2024, 2, 29).atTime(23, 59, 58, 999000000).toInstant(ZoneOffset.UTC).toEpochMilli(),
                iso.toEpochMillis(2024, 2, 29, 23, 59, 58, 999));
        // 29 February 2023 does not exist and must be refused rather than rolled over to 1 March.
        assertThrows(IllegalArgumentException.class, () -> ms(2023, 2, 29));
    }

    @Test
    public void yearKeepsTheCalendarDateAcrossLeapYears() {
        TimeField year = iso.yearField();
        // Setting 2025 on 29 February 2024 clamps to 28 February, since 2025 has no 29th.
        assertEquals(ms(2025, 2, 28), year.set(ms(2024, 2, 29), 2025));
        assertEquals(ms(2025, 3, 1), year.add(ms(2024, 3, 1), 1));
        assertEquals(ms(2024, 3, 1), year.add(ms(2023, 3, 1), 1));
        // Only whole years count: from 29 February 2024, 28 February 2025 counts as 1 but the 27th
        // as 0, and the reverse order gives -1.
        assertEquals(1, year.getDifference(ms(2025, 2, 28), ms(2024, 2, 29)));
        assertEquals(0, year.getDifference(ms(2025, 2, 27), ms(2024, 2, 29)));
        assertEquals(-1, year.getDifference(ms(2024, 2, 29), ms(2025, 2, 28)));
        // Years beyond getMaxYear are refused.
        assertThrows(IllegalArgumentException.class, () -> year.set(0L, iso.getMaxYear() + 1));
    }

    @Test
    public void monthKeepsTheDayWithinTheNewMonthAndCountsWholeMonths() {
        TimeField month = iso.monthOfYearField();
        // Adding a month to 31 January 2024 clamps to the last day of February, the 29th in this
        // leap year.
        assertEquals(ms(2024, 2, 29), month.add(ms(2024, 1, 31), 1));
        assertEquals(ms(2023, 11, 30), month.add(ms(2024, 1, 30), -2));
        // 1 February 2020 to 1 March 2021 is 13 whole months.
        assertEquals(13, month.getDifference(ms(2021, 3, 1), ms(2020, 2, 1)));
        // Not symmetric: 28 February minus 31 January is 0, but 31 January minus 29 February is
        // -1, so negating one difference does not give the other.
        assertEquals(0, month.getDifference(ms(2024, 2, 28), ms(2024, 1, 31)));
        assertEquals(-1, month.getDifference(ms(2024, 1, 31), ms(2024, 2, 29)));
    }

    @Test
    public void zonedHoursCountTheFallBackHour() {
        // Zoned through AdSettings, so the hour field sees New York's change from EDT to EST on 7
        // November 2021.
        TimeField hour = GregorianChronology.getInstance(new AdSettings(DateTimeZone.forID("America/New_York"))).hourOfDayField();
        // 05:30 UTC is 01:30 EDT, the first of the two 01:30 wall times that day.
        long edt = Instant.parse("2021-11-07T05:30:00Z").toEpochMilli();
        // Adding one hour moves one elapsed hour to 06:30 UTC, which is 01:30 EST, so the wall
        // clock shows the same time again.
        assertEquals(Instant.parse("2021-11-07T06:30:00Z").toEpochMilli(), hour.add(edt, 1));
        // 05:30 to 07:00 UTC is 90 elapsed minutes, counted as 1 whole hour.
        assertEquals(1, hour.getDifference(Instant.parse("2021-11-07T07:00:00Z").toEpochMilli(), edt));
    }

    @Test
    public void weeksAcrossThe53WeekYear2020() {
        TimeField weekyear = iso.weekyearField();
        TimeField week = iso.weekOfWeekyearField();
        // Thursday 31 December 2020 lies in week 53 of ISO week-year 2020.
        long w53 = ms(2020, 12, 31);
        // Week-year 2021 has only 52 weeks, so the week clamps to 52, whose Thursday is 30
        // December 2021.
        assertEquals(ms(2021, 12, 30), weekyear.set(w53, 2021));
        // Thursday of week 10 in 2019, 7 March, moves to Thursday of week 10 in 2020, 5 March.
        assertEquals(ms(2020, 3, 5), weekyear.add(ms(2019, 3, 7), 1));
        assertEquals(1, weekyear.getDifference(ms(2021, 12, 30), w53));
        // One week after week 53 is week 1 of 2021, still a Thursday: 7 January.
        assertEquals(ms(2021, 1, 7), week.add(w53, 1));
        assertEquals(1, week.getDifference(ms(2021, 1, 7), w53));
        // Rounding down lands on Monday 28 December, which starts week 53.
        assertEquals(ms(2020, 12, 28), week.roundFloor(w53));
        assertEquals(w53, week.set(ms(2020, 6, 4), 53));
        // Week 53 exists in 2020 but not in 2021, so setting it there is refused.
        assertThrows(IllegalArgumentException.class, () -> week.set(ms(2021, 6, 3), 53));
    }

    @Test
    public void splitsSpansIntoTheFieldsInOrder() {
        AdCollection hoursMinutes = fields(FieldType.hourOfDay(), FieldType.minuteOfHour());
        // 5,400,000 ms is 90 minutes, split as 1 hour and 30 minutes; swapping start and end
        // negates every field.
        assertArrayEquals(new int[] {1, 30}, iso.computeFields(hoursMinutes, 0L, 5400000L));
        assertArrayEquals(new int[] {-1, -30}, iso.computeFields(hoursMinutes, 5400000L, 0L));
        AdCollection withEras = fields(FieldType.era(), FieldType.hourOfDay(), FieldType.minuteOfHour());
        // For a bare duration the era field takes 0.
        assertArrayEquals(new int[] {0, 1, 30}, iso.computeFieldsFromDuration(withEras, 5400000L));
        AdCollection yearsMonthsDays = fields(FieldType.year(), FieldType.monthOfYear(), FieldType.dayOfMonth());
        // From 31 January 2023, one year gives 31 January 2024, one month clamps to 29 February,
        // and one day reaches 1 March, hence 1, 1, 1.
        assertArrayEquals(new int[] {1, 1, 1}, iso.computeFields(yearsMonthsDays, ms(2023, 1, 31), ms(2024, 3, 1)));
        // Monday 30 December 2019 opens week 1 of week-year 2020; one week-year later is Monday 4
        // January 2021, and one more day is the 5th.
        assertArrayEquals(new int[] {1, 1}, iso.computeFields(fields(FieldType.weekyear(), FieldType.dayOfWeek()),
                ms(2019, 12, 30), ms(2021, 1, 5)));
    }
}
