package com.bellafen.ads;

/**
 * Year, week and day arithmetic on local millis, that is millis counted as if the zone were UTC.
 * Weeks start on Monday; week 1 of a weekyear is the first week holding at least
 * minDaysInFirstWeek days of its year. Subclasses give the year lengths and the month rules.
 */
abstract class Chronology extends CalendarCalculator {

	static final long DAY = 86400000L;
	static final long WEEK = 604800000L;

	private final AdSettings zone;
	private final int minDaysInFirstWeek;

	/**
	 * @param param what the subclass was made from, if it needs to say; unused here
	 */
	Chronology(ConfigSource source, Object param, int minDaysInFirstWeek) {
		this.zone = source.getZone();
		this.minDaysInFirstWeek = minDaysInFirstWeek;
	}

	@Override
	public AdSettings getZone() {
		return zone;
	}

	abstract boolean isLeapYear(int year);

	/** First millisecond of the year. */
	abstract long getYearMillis(int year);

	abstract long getAverageMillisPerYear();

	abstract int getMinYear();

	abstract int getMaxYear();

	abstract boolean isLeapDay(long millis);

	abstract int getMonthOfYear(long millis, int year);

	abstract int getDaysInMonth(int year, int month);

	abstract int getMaxDayOfMonth(long millis, int value);

	abstract long getMonthStartMillis(int year, int month);

	abstract long getYearDifference(long start, long end);

	/** Moves the instant to the year, keeping the calendar date where the year has it. */
	abstract long setYear(long instant, int year);

	int getYear(long instant) {
		// The average year length puts the estimate within a year of the answer.
		int year = (int) Math.floorDiv(instant, getAverageMillisPerYear()) + 1970;
		while (instant < getYearMillis(year)) {
			year--;
		}
		while (instant >= getYearMillis(year + 1)) {
			year++;
		}
		return year;
	}

	int getDayOfYear(long instant, int year) {
		return (int) ((instant - getYearMillis(year)) / DAY) + 1;
	}

	int getMillisOfDay(long instant) {
		return (int) Math.floorMod(instant, DAY);
	}

	/** 1 is Monday and 7 Sunday; 1970-01-01 was a Thursday. */
	int getDayOfWeek(long instant) {
		return (int) Math.floorMod(Math.floorDiv(instant, DAY) + 3, 7) + 1;
	}

	long getYearMonthDayMillis(int year, int month, int dayOfMonth) {
		return getYearMillis(year) + getMonthStartMillis(year, month) + (dayOfMonth - 1) * DAY;
	}

	int getDayOfMonth(long instant) {
		int year = getYear(instant);
		long monthStart = getYearMonthDayMillis(year, getMonthOfYear(instant, year), 1);
		return (int) ((instant - monthStart) / DAY) + 1;
	}

	/** Days in the month of the instant. */
	int getDaysInMonthMax(long instant) {
		int year = getYear(instant);
		return getDaysInMonth(year, getMonthOfYear(instant, year));
	}

	private long getFirstWeekMillis(int weekyear) {
		long jan1 = getYearMillis(weekyear);
		int dow = getDayOfWeek(jan1);
		// Week 1 starts on the Monday after 1 January when the week holding 1 January has too few
		// of the year's days, else on the Monday on or before it.
		return dow > 8 - minDaysInFirstWeek ? jan1 + (8 - dow) * DAY : jan1 - (dow - 1) * DAY;
	}

	int getWeekyear(long instant) {
		int year = getYear(instant);
		if (instant < getFirstWeekMillis(year)) {
			return year - 1;
		}
		return instant < getFirstWeekMillis(year + 1) ? year : year + 1;
	}

	int getWeekOfWeekyear(long instant) {
		return (int) ((instant - getFirstWeekMillis(getWeekyear(instant))) / WEEK) + 1;
	}

	int getWeeksInYear(int weekyear) {
		return (int) ((getFirstWeekMillis(weekyear + 1) - getFirstWeekMillis(weekyear)) / WEEK);
	}
}
