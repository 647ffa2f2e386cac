/*
 * Instances are shared: UTC is a singleton, and any other zone gets one instance, made on first
 * request and kept in a concurrent map. The field objects are static, built once over UTC's
 * methods, and read local millis. The field getters return them unchanged on UTC and otherwise
 * wrap them in a new Zoned adapter that converts each instant to local time and back.
 */
package com.bellafen.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;
import org.joda.time.DurationFieldType;
import org.joda.time.field.MillisDurationField;
import org.joda.time.field.PreciseDurationField;

/**
 * The ISO calendar: Gregorian leap years, weeks from Monday, and week 1 holding at least four
 * days of its year. The UTC instance does the arithmetic; an instance for another zone reads and
 * sets the same fields in that zone's local time, and adds days and longer units there too.
 */
final class GregorianChronology extends BasicGregorianChronology {

	/**
	 * Fixed units in millis: 1000 for a second, 60000 for a minute and 3600000 for an hour; DAY
	 * and WEEK are inherited constants.
	 */
	private static final DurationField SECONDS = new PreciseDurationField(DurationFieldType.seconds(), 1000L);
	private static final DurationField MINUTES = new PreciseDurationField(DurationFieldType.minutes(), 60000L);
	private static final DurationField HOURS = new PreciseDurationField(DurationFieldType.hours(), 3600000L);
	private static final DurationField DAYS = new PreciseDurationField(DurationFieldType.days(), DAY);
	private static final DurationField WEEKS = new PreciseDurationField(DurationFieldType.weeks(), WEEK);

	static final GregorianChronology UTC = new GregorianChronology(AdSettings.UTC);
	private static final Map<DateTimeZone, GregorianChronology> ZONES = new ConcurrentHashMap<>();

	// The fields work on local millis and belong to UTC, whose members they call.
	private static final TimeField YEAR = new WeekOfYearDelegate(UTC);
	private static final TimeField WEEKYEAR = new ZonedWeekField(UTC);
	private static final TimeField WEEK_OF_WEEKYEAR = new WeekyearField(UTC, TimeSpanFactory.of(WEEKS));
	private static final TimeField MONTH_OF_YEAR = new TimeField(FieldType.monthOfYear()) {
		@Override public int get(long instant) { return UTC.getMonthOfYear(instant, UTC.getYear(instant)); }
		@Override public long set(long instant, int month) {
			// Setting is an add of the month difference, so add's clamping applies too: setting
			// month 2 on 31 March 2015 gives 28 February.
			FieldMath.verifyValueBounds(this, month, 1, 12);
			return add(instant, month - get(instant));
		}
		/** A day past the end of the new month becomes its last day. */
		@Override public long add(long instant, int months) {
			// Counts months as one number from year 0, so crossing a year needs no carry: November
			// 2015 plus 3 is 2015*12+10+3 = 24193, which floorDiv and floorMod split into 2016 and
			// month 2.
			long month = UTC.getYear(instant) * 12L + get(instant) - 1 + months;
			// floorDiv and floorMod keep negative counts right: January of year 0 minus one month
			// is -1, giving year -1 and month 12.
			int year = (int) Math.floorDiv(month, 12);
			int monthOfYear = (int) Math.floorMod(month, 12) + 1;
			// 31 January 2015 plus one month: min(31, 28) gives 28 February, and the time of day
			// is then carried over unchanged.
			int day = Math.min(UTC.getDayOfMonth(instant), UTC.getDaysInMonth(year, monthOfYear));
			return UTC.getYearMonthDayMillis(year, monthOfYear, day) + UTC.getMillisOfDay(instant);
		}
		@Override public long add(long instant, long months) { return add(instant, FieldMath.safeToInt(months)); }
		/** Whole months: the subtrahend moved by them does not pass the minuend. */
		@Override public long getDifference(long minuend, long subtrahend) {
			if (minuend < subtrahend) {
				return -getDifference(subtrahend, minuend);
			}
			// A first estimate from year and month alone, lowered by one when the clamped add
			// overshoots: from 15 January 12:00 to 15 February 11:00 the estimate is 1, but 15
			// February 12:00 passes the minuend, so the result is 0.
			long months = (UTC.getYear(minuend) - (long) UTC.getYear(subtrahend)) * 12 + get(minuend) - get(subtrahend);
			return add(subtrahend, months) > minuend ? months - 1 : months;
		}
		@Override public TimeSpan getDurationField() { return UTC.unitsOfMonth(); }
		@Override public boolean isLeap(long instant) { return get(instant) == 2 && UTC.isLeapYear(UTC.getYear(instant)); }
		@Override public int getMinimumValue() { return 1; }
		@Override public int getMaximumValue() { return 12; }
		// Subtracts the elapsed days of the month and the time of day, landing on midnight of the
		// 1st.
		@Override public long roundFloor(long instant) { return instant - (UTC.getDayOfMonth(instant) - 1) * DAY - UTC.getMillisOfDay(instant); }
	};
	private static final TimeField DAY_OF_MONTH = new BaseDateTimeField(FieldType.dayOfMonth(), TimeSpanFactory.of(DAYS)) {
		@Override public int get(long instant) { return UTC.getDayOfMonth(instant); }
		@Override public int getMinimumValue() { return 1; }
		@Override public int getMaximumValue() { return 31; }
		@Override public int getMaximumValue(long instant) { return UTC.getDaysInMonthMax(instant); }
		@Override protected int getMaximumValue(long instant, int value) { return UTC.getMaxDayOfMonth(instant, value); }
	};
	private static final TimeField DAY_OF_WEEK = new BaseDateTimeField(FieldType.dayOfWeek(), TimeSpanFactory.of(DAYS)) {
		@Override public int get(long instant) { return UTC.getDayOfWeek(instant); }
		@Override public int getMinimumValue() { return 1; }
		@Override public int getMaximumValue() { return 7; }
	};
	/**
	 * Precise fields: the value is whole units counted within the range, so local millis of 37
	 * hours read as hour of day 13.
	 */
	private static final TimeField HOUR_OF_DAY = FieldFactory.of(FieldType.hourOfDay(), HOURS, DAYS);
	private static final TimeField MINUTE_OF_HOUR = FieldFactory.of(FieldType.minuteOfHour(), MINUTES, HOURS);
	private static final TimeField SECOND_OF_MINUTE = FieldFactory.of(FieldType.secondOfMinute(), SECONDS, MINUTES);
	private static final TimeField MILLIS_OF_SECOND = FieldFactory.of(FieldType.millisOfSecond(), MillisDurationField.INSTANCE, SECONDS);

	private GregorianChronology(AdSettings zone) {
		super(zone, null, 4);
	}

	static GregorianChronology getInstance(AdSettings zone) {
		// UTC is matched by identity with joda-time's singleton; other zones key the map by
		// DateTimeZone, so two AdSettings for the same zone share one instance.
		return zone.zone == DateTimeZone.UTC ? UTC : ZONES.computeIfAbsent(zone.zone, z -> new GregorianChronology(zone));
	}

	@Override
	public AbstractCalendar withUTC() {
		return UTC;
	}

	@Override
	public AbstractCalendar withZone(AdSettings zone) {
		return getInstance(zone);
	}

	@Override
	boolean isLeapYear(int year) {
		// (year & 3) == 0 tests divisibility by 4 and also holds for negative years in two's
		// complement; 1900 then fails the century test and 2000 passes by 400.
		return (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	@Override
	long getYearMillis(int year) {
		// Leap years up to the year before, less the 477 up to 1969.
		long before = year - 1L;
		// Example 1971: before is 1970, and 492 - 19 + 4 - 477 = 0, so the year starts 365 days
		// after 1970; floorDiv keeps the count right for years before 1.
		long leapYears = Math.floorDiv(before, 4) - Math.floorDiv(before, 100) + Math.floorDiv(before, 400) - 477;
		return ((year - 1970L) * 365 + leapYears) * DAY;
	}

	@Override
	long getAverageMillisPerYear() {
		// 365.2425 days
		return 31556952000L;
	}

	// Both bounds keep every instant of their years within a long.
	@Override
	int getMinYear() {
		return -292000000;
	}

	@Override
	int getMaxYear() {
		return 292000000;
	}

	@Override public TimeSpan unitsOfMillis() { return TimeSpanFactory.of(MillisDurationField.INSTANCE);}
	@Override public TimeSpan unitsOfSecond() { return TimeSpanFactory.of(SECONDS);}
	@Override public TimeSpan unitsOfMinute() { return TimeSpanFactory.of(MINUTES);}
	@Override public TimeSpan unitsOfHour() { return TimeSpanFactory.of(HOURS);}
	@Override public TimeSpan unitsOfDay() { return TimeSpanFactory.of(DAYS);}
	@Override public TimeSpan unitsOfWeek() { return TimeSpanFactory.of(WEEKS);}
	/**
	 * Weekyear, month and year spans use the field itself with an average length: 365.2425 days
	 * for a year, and that over 12, 2629746000 ms, for a month.
	 */
	@Override public TimeSpan unitsOfWeekyear() { return TimeSpanFactory.of(weekyearField(), getAverageMillisPerYear());}
	@Override public TimeSpan unitsOfMonth() { return TimeSpanFactory.of(monthOfYearField(), getAverageMillisPerYear() / 12);}
	@Override public TimeSpan unitsOfYear() { return TimeSpanFactory.of(yearField(), getAverageMillisPerYear());}

	/**
	 * On a zoned instance each call builds a new Zoned wrapper, so calls do not share results.
	 */
	@Override public TimeField millisOfSecondField() { return zoned(MILLIS_OF_SECOND);}
	@Override public TimeField secondOfMinuteField() { return zoned(SECOND_OF_MINUTE);}
	@Override public TimeField minuteOfHourField() { return zoned(MINUTE_OF_HOUR);}
	@Override public TimeField hourOfDayField() { return zoned(HOUR_OF_DAY);}
	@Override public TimeField dayOfWeekField() { return zoned(DAY_OF_WEEK);}
	@Override public TimeField dayOfMonthField() { return zoned(DAY_OF_MONTH);}
	@Override public TimeField weekOfWeekyearField() { return zoned(WEEK_OF_WEEKYEAR);}
	@Override public TimeField weekyearField() { return zoned(WEEKYEAR);}
	@Override public TimeField monthOfYearField() { return zoned(MONTH_OF_YEAR);}
	@Override public TimeField yearField() { return zoned(YEAR);}

	private TimeField zoned(TimeField field) {
		return this == UTC ? field : new Zoned(field, getZone().zone);
	}

	/**
	 * A UTC field read and changed in a zone's local time. Sums of units shorter than a day are
	 * done on the instant itself, so that they count the hours a change of offset adds or takes.
	 */
	private static final class Zoned extends TimeField {

		private final TimeField field;
		private final DateTimeZone zone;
		private final boolean sumsInLocalTime;

		Zoned(TimeField field, DateTimeZone zone) {
			super(field.getType());
			this.field = field;
			this.zone = zone;
			TimeSpan unit = field.getDurationField();
			// A field with no unit, or a unit of a day or more, sums on local millis and converts
			// back, so adding a day keeps the wall-clock time across an offset change.
			sumsInLocalTime = unit == null || unit.getUnitMillis() >= DAY;
		}

		private long local(long instant) {
			return zone.convertUTCToLocal(instant);
		}

		private long utc(long local) {
			// Non-strict, so a local time inside a gap left by an offset change is moved rather
			// than rejected.
			return zone.convertLocalToUTC(local, false);
		}

		@Override public int get(long instant) { return field.get(local(instant)); }
		@Override public long set(long instant, int value) { return utc(field.set(local(instant), value)); }
		@Override public long add(long instant, int value) { return sumsInLocalTime ? utc(field.add(local(instant), value)) : field.add(instant, value); }
		@Override public long add(long instant, long value) { return sumsInLocalTime ? utc(field.add(local(instant), value)) : field.add(instant, value); }
		@Override public long getDifference(long minuend, long subtrahend) {
			return sumsInLocalTime ? field.getDifference(local(minuend), local(subtrahend)) : field.getDifference(minuend, subtrahend);
		}
		@Override public TimeSpan getDurationField() { return field.getDurationField(); }
		@Override public boolean isLeap(long instant) { return field.isLeap(local(instant)); }
		@Override public int getMinimumValue() { return field.getMinimumValue(); }
		@Override public int getMaximumValue() { return field.getMaximumValue(); }
		@Override public int getMaximumValue(long instant) { return field.getMaximumValue(local(instant)); }
		/**
		 * Floors in local time: a month floor is local midnight of the 1st, turned back into an
		 * instant.
		 */
		@Override public long roundFloor(long instant) { return utc(field.roundFloor(local(instant))); }
	}
}
