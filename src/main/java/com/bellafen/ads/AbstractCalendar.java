/*
 * Declares the calendar contract that CalendarCalculator fills in. Unit accessors give a TimeSpan
 * for each step size from millisecond to era. Field accessors give a TimeField such as dayOfMonth
 * or hourOfDay. The remaining methods split an interval or duration into per-field counts, build
 * an instant from date parts, and switch the time zone.
 */
package com.bellafen.ads;

public abstract class AbstractCalendar {

	public abstract TimeSpan unitsOfMillis();

	public abstract TimeSpan unitsOfSecond();

	public abstract TimeSpan unitsOfMinute();

	public abstract TimeSpan unitsOfHour();

	public abstract TimeSpan unitsOfHalfday();

	public abstract TimeSpan unitsOfDay();

	public abstract TimeSpan unitsOfWeek();

	public abstract TimeSpan unitsOfWeekyear();

	public abstract TimeSpan unitsOfMonth();

	public abstract TimeSpan unitsOfYear();

	public abstract TimeSpan unitsOfCentury();

	public abstract TimeSpan unitsOfEra();

	public abstract TimeField eraField();

	public abstract TimeField centuryOfEraField();

	public abstract TimeField yearOfEraField();

	public abstract TimeField yearOfCenturyField();

	public abstract TimeField yearField();

	public abstract TimeField monthOfYearField();

	public abstract TimeField weekyearField();

	public abstract TimeField weekyearOfCenturyField();

	public abstract TimeField weekOfWeekyearField();

	public abstract TimeField dayOfYearField();

	public abstract TimeField dayOfMonthField();

	public abstract TimeField dayOfWeekField();

	public abstract TimeField halfdayField();

	public abstract TimeField hourOfHalfdayField();

	public abstract TimeField clockhourOfDayField();

	public abstract TimeField clockhourOfHalfdayField();

	public abstract TimeField hourOfDayField();

	public abstract TimeField minuteOfDayField();

	public abstract TimeField minuteOfHourField();

	public abstract TimeField secondOfDayField();

	public abstract TimeField secondOfMinuteField();

	public abstract TimeField millisOfDayField();

	public abstract TimeField millisOfSecondField();

	/**
	 * Returns one count per entry of fieldSet, in the same order. CalendarCalculator fills it
	 * largest-first, so each later entry gets only the remainder.
	 */
	public abstract int[] computeFields(AdCollection fieldSet, long startInstant, long endInstant);

	/**
	 * Like computeFields, but splits a bare length measured from zero rather than an interval
	 * between two instants.
	 */
	public abstract int[] computeFieldsFromDuration( AdCollection fieldSet, long instantDuration);

	/**
	 * CalendarCalculator builds the result by setting each part in turn onto instant zero.
	 */
	public abstract long toEpochMillis( int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);

	/**
	 * withUTC and withZone return a calendar rather than changing this one. getZone reports the
	 * zone that is in effect.
	 */
	public abstract AbstractCalendar withUTC();

	public abstract AbstractCalendar withZone(AdSettings zone);

	public abstract AdSettings getZone();
}
