/*
 * Checks that DateRange reads, prints, compares and hashes its fields in whatever Joda-Time
 * default zone is set when it is built. The fixture switches the default to Asia/Tokyo before each
 * test and restores the captured zone afterwards. The order matters: the zone is set first, then
 * the instance is built, and restoring in @After keeps the global default from leaking into other
 * test classes. The second test shows that ordering and equality differ: two instances at the same
 * instant compare as 0 yet are not equal.
 */
package com.bellafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateRangeTest {
    private final DateTimeZone zone = DateTimeZone.getDefault();
    private DateRange tokyo;

    @Before
    public void inTokyo() {
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));
        // Built after the zone switch, so its fields are read in Tokyo: 00:30 on 1 March at
        // +09:00.
        tokyo = new DateRange(2024, 3, 1, 0, 30, 0);
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(zone);
    }

    @Test
    public void readsOrdersAndPrintsInTheDefaultZone() {
        assertEquals(3, tokyo.getMonthOfYear());
        assertEquals(1, tokyo.getDayOfMonth());
        assertEquals("2024-03-01T00:30:00.000+09:00", tokyo.toString());
        DateRange same = new DateRange(2024, 3, 1, 0, 30, 0);
        assertEquals(tokyo, same);
        assertEquals(tokyo.hashCode(), same.hashCode());
        // One second later is enough to flip both isBefore and compareTo.
        DateRange later = new DateRange(2024, 3, 1, 0, 30, 1);
        assertTrue(tokyo.isBefore(later));
        assertFalse(later.isBefore(tokyo));
        assertTrue(tokyo.compareTo(later) < 0 && later.compareTo(tokyo) > 0);
    }

    @Test
    public void sameInstantInAnotherZoneOrdersEvenButIsNotEqual() {
        // tokyo was already built by the fixture while the default was Tokyo, so only the instance
        // below is made in UTC.
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // 15:30 UTC on 29 February is 00:30 on 1 March at +09:00, the same instant as tokyo, which
        // is why its month reads 2 while tokyo's reads 3.
        DateRange utc = new DateRange(2024, 2, 29, 15, 30, 0);
        assertEquals(2, utc.getMonthOfYear());
        // compareTo gives 0 while equals is false, so a sorted collection ordered by compareTo
        // would treat the two as duplicates while a hash-based one keeps both.
        assertEquals(0, tokyo.compareTo(utc));
        assertNotEquals(tokyo, utc);
    }
}
