package com.bellafen.ads;

/**
 * Month arithmetic shared by calendars with Gregorian month lengths.
 */
abstract class BasicGregorianChronology extends Chronology {

	private static final int[] DAYS_IN_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	private static final int[] DAYS_IN_MONTH_LEAP = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * Offset of each month's first day from the start of the year. For example, index 1 is 31 days
	 * (2678400000 ms) and index 2 is 59 days (5097600000 ms), or 60 days in a leap year.
	 */
	private static final long[] MONTH_START_MILLIS = new long[12];
	private static final long[] MONTH_START_MILLIS_LEAP = new long[12];
	static {
		long sum = 0;
		long sumLeap = 0;
		// Entry 0 stays 0, so only the first 11 month lengths are summed.
		for (int i = 0; i < 11; i++) {
			sum += DAYS_IN_MONTH[i] * DAY;
			MONTH_START_MILLIS[i + 1] = sum;
			sumLeap += DAYS_IN_MONTH_LEAP[i] * DAY;
			MONTH_START_MILLIS_LEAP[i + 1] = sumLeap;
		}
	}

	BasicGregorianChronology(ConfigSource source, Object param, int minDaysInFirstWeek) {
		super(source, param, minDaysInFirstWeek);
	}

	/**
	 * @return true if the given time is a leap day
	 */
	@Override
	boolean isLeapDay(long millis) {
		// True only on the 29th of a month that the month field reports as leap.
		return (dayOfMonthField().get(millis) == 29) && (monthOfYearField().isLeap(millis));
	}

	// Month boundaries are compared in units of 1024 ms so the offset fits in an int.
	@Override
	int getMonthOfYear(long millis, int year) {
		// A year is at most 31622400000 ms, which is 30881250 units, so the cast does not
		// overflow. For example, 2615625 units is 31 days, the end of January.
		int i = (int) ((millis - getYearMillis(year)) >> 10);
		return isLeapYear(year) ? ((i < 15356250) ? ((i < 7678125) ? ((i < 2615625) ? 1 : (i < 5062500) ? 2 : 3)
				: ((i < 10209375) ? 4 : (i < 12825000) ? 5 : 6)) : ((i < 23118750) ? ((i < 17971875) ? 7
				: (i < 20587500) ? 8 : 9) : ((i < 25734375) ? 10 : (i < 28265625) ? 11 : 12))) : ((i < 15271875) ? ((i < 7593750) ? ((i < 2615625) ? 1
				: (i < 4978125) ? 2 : 3)
				: ((i < 10125000) ? 4 : (i < 12740625) ? 5 : 6)) : ((i < 23034375) ? ((i < 17887500) ? 7 : (i < 20503125) ? 8
				: 9)
				: ((i < 25650000) ? 10 : (i < 28181250) ? 11 : 12)));
	}

	@Override
	int getDaysInMonth(int year, int month) {
		// month is 1-based, from 1 to 12.
		return isLeapYear(year) ? DAYS_IN_MONTH_LEAP[month - 1] : DAYS_IN_MONTH[month - 1];
	}

	@Override
	int getMaxDayOfMonth(long millis, int year) {
		return (year > 28 || year < 1) ? getDaysInMonthMax(millis) : 28;
	}

	@Override
	long getMonthStartMillis(int year, int month) {
		return isLeapYear(year) ? MONTH_START_MILLIS_LEAP[month - 1] : MONTH_START_MILLIS[month - 1];
	}

	// 5097600000 is the length of 59 days
	@Override
	long getYearDifference(long start, long end) {
		int startYear = getYear(start);
		int endYear = getYear(end);
		long startRem = start - getYearMillis(startYear);
		long endRem = end - getYearMillis(endYear);
		// After the first 59 days, a leap year's remainder runs one day ahead of a common year's.
		// Taking a day off lines the two up before they are compared.
		if (endRem >= 5097600000L) {
			if (isLeapYear(endYear)) {
				if (!isLeapYear(startYear)) {
					endRem -= DAY;
				}
			} else if (startRem >= 5097600000L) {
				if (isLeapYear(startYear)) {
					startRem -= DAY;
				}
			}
		}
		int years = startYear - endYear;
		if (startRem < endRem) {
			years--;
		}
		return years;
	}

	@Override
	long setYear(long start, int year) {
		int oldYear = getYear(start);
		int dayOfYear = getDayOfYear(start, oldYear);
		int millisOfDay = getMillisOfDay(start);
		// Moving between a leap year and a common year shifts days after the 59th by one. This
		// keeps the calendar date, so 1 March stays 1 March.
		if (dayOfYear > 59) {
			if (isLeapYear(oldYear)) {
				if (!isLeapYear(year)) {
					dayOfYear--;
				}
			} else {
				if (isLeapYear(year)) {
					dayOfYear++;
				}
			}
		}
		return getYearMonthDayMillis(year, 1, dayOfYear) + millisOfDay;
	}
}
