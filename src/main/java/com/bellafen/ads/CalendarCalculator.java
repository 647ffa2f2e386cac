/*
 * Implements the generic calendar arithmetic on top of the unit and field accessors. Interval
 * splitting walks the requested fields in order, takes each one's count, and moves a running
 * instant forward so smaller units see only what is left. toEpochMillis chains field setters from
 * year down to millisecond. Each accessor asks TimeSpanFactory or FieldFactory for its object, and
 * each field type is paired with the unit of its step. The zone methods stay abstract.
 */
package com.bellafen.ads;

import java.io.Serializable;

public abstract class CalendarCalculator extends AbstractCalendar implements Serializable {
	protected CalendarCalculator() { }

	/**
	 * For each entry in turn, this asks its unit for the whole count between the current start and
	 * endInstant, then advances start by that count. If compareValues returns whole units, 90
	 * minutes split into hours then minutes works as follows: hours gives 1 and start moves 60
	 * minutes on, then minutes gives 30.
	 */
	@Override
	public int[] computeFields(AdCollection fieldSet, long startInstant, long endInstant) {
		int fieldCount = fieldSet.getCount();
		int[] values = new int[fieldCount];

		// Equal instants skip the loop and return all zeros.
		if (startInstant != endInstant) {
			for (int i = 0; i < fieldCount; ++i) {
				TimeSpan field = fieldSet.getItem(i).getField(this);

				int curValue = field.compareValues(endInstant, startInstant);
				if (curValue != 0) {
					// Advancing start is what makes later fields hold remainders; without it each
					// field would count the full interval.
					startInstant = field.addUnits(startInstant, curValue);
				}

				values[i] = curValue;
			}
		}

		return values;
	}

	@Override
	public int[] computeFieldsFromDuration(AdCollection fieldSet, long instantDuration) {
		int fieldCount = fieldSet.getCount();
		int[] values = new int[fieldCount];

		// A zero duration returns all zeros without consulting any field.
		if (instantDuration != 0L) {
			long total = 0L;
			for (int i = 0; i < fieldCount; ++i) {
				TimeSpan field = fieldSet.getItem(i).getField(this);

				// only supported units take part in the split
				if (field.isSupported()) {
					int curValue = field.compareValues(instantDuration, total);
					// total runs from 0 and grows by each field's count, so later fields compare
					// only the part of instantDuration still left.
					total = field.addUnits(total, curValue);
					values[i] = curValue;
				}
			}
		}

		return values;
	}

	@Override
	public long toEpochMillis(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minuteOfHour, int secondOfMinute,
			int millisOfSecond) {

		// Starts from instant zero and sets fields from largest to smallest. Each setter works on
		// the instant built so far, so the month is applied after the year and the day after the
		// month.
		long instant = yearField().set(0L, year);
		instant = monthOfYearField().set(instant, monthOfYear);
		instant = dayOfMonthField().set(instant, dayOfMonth);
		instant = hourOfDayField().set(instant, hourOfDay);
		instant = minuteOfHourField().set(instant, minuteOfHour);
		instant = secondOfMinuteField().set(instant, secondOfMinute);
		instant = millisOfSecondField().set(instant, millisOfSecond);
		return instant;
	}

	/**
	 * Each unit accessor returns what TimeSpanFactory gives for its UnitType.
	 */
	@Override public TimeSpan unitsOfMillis() { return TimeSpanFactory.of(UnitType.millis());}
	@Override public TimeSpan unitsOfSecond() { return TimeSpanFactory.of(UnitType.second());}
	@Override public TimeSpan unitsOfMinute() { return TimeSpanFactory.of(UnitType.minute());}
	@Override public TimeSpan unitsOfHour() { return TimeSpanFactory.of(UnitType.hour());}
	@Override public TimeSpan unitsOfHalfday() { return TimeSpanFactory.of(UnitType.halfday());}
	@Override public TimeSpan unitsOfDay() { return TimeSpanFactory.of(UnitType.day());}
	@Override public TimeSpan unitsOfWeek() { return TimeSpanFactory.of(UnitType.week());}
	@Override public TimeSpan unitsOfWeekyear() { return TimeSpanFactory.of(UnitType.weekyear());}
	@Override public TimeSpan unitsOfMonth() { return TimeSpanFactory.of(UnitType.month());}
	@Override public TimeSpan unitsOfYear() { return TimeSpanFactory.of(UnitType.year());}
	@Override public TimeSpan unitsOfCentury() { return TimeSpanFactory.of(UnitType.century());}
	@Override public TimeSpan unitsOfEra() { return TimeSpanFactory.of(UnitType.era());}

	/**
	 * Fields sharing a step share a unit accessor. For example, millisOfSecond and millisOfDay
	 * both use unitsOfMillis, and dayOfWeek, dayOfMonth and dayOfYear all use unitsOfDay.
	 */
	@Override public TimeField millisOfSecondField() { return FieldFactory.of(FieldType.millisOfSecond(), unitsOfMillis());}
	@Override public TimeField millisOfDayField() { return FieldFactory.of(FieldType.millisOfDay(), unitsOfMillis());}
	@Override public TimeField secondOfMinuteField() { return FieldFactory.of(FieldType.secondOfMinute(), unitsOfSecond());}
	@Override public TimeField secondOfDayField() { return FieldFactory.of(FieldType.secondOfDay(), unitsOfSecond());}
	@Override public TimeField minuteOfHourField() { return FieldFactory.of(FieldType.minuteOfHour(), unitsOfMinute());}
	@Override public TimeField minuteOfDayField() { return FieldFactory.of(FieldType.minuteOfDay(), unitsOfMinute());}
	@Override public TimeField hourOfDayField() { return FieldFactory.of(FieldType.hourOfDay(), unitsOfHour());}
	@Override public TimeField clockhourOfDayField() { return FieldFactory.of(FieldType.clockhourOfDay(), unitsOfHour());}
	@Override public TimeField hourOfHalfdayField() { return FieldFactory.of(FieldType.hourOfHalfday(), unitsOfHour());}
	@Override public TimeField clockhourOfHalfdayField() { return FieldFactory.of(FieldType.clockhourOfHalfday(), unitsOfHour());}
	@Override public TimeField halfdayField() { return FieldFactory.of(FieldType.halfday(), unitsOfHalfday());}
	@Override public TimeField dayOfWeekField() { return FieldFactory.of(FieldType.dayOfWeek(), unitsOfDay());}
	@Override public TimeField dayOfMonthField() { return FieldFactory.of(FieldType.dayOfMonth(), unitsOfDay());}
	@Override public TimeField dayOfYearField() { return FieldFactory.of(FieldType.dayOfYear(), unitsOfDay());}
	@Override public TimeField weekOfWeekyearField() { return FieldFactory.of(FieldType.weekOfWeekyear(), unitsOfWeek());}
	@Override public TimeField weekyearField() { return FieldFactory.of(FieldType.weekyear(), unitsOfWeekyear());}
	@Override public TimeField weekyearOfCenturyField() { return FieldFactory.of(FieldType.weekyearOfCentury(), unitsOfWeekyear());}
	@Override public TimeField monthOfYearField() { return FieldFactory.of(FieldType.monthOfYear(), unitsOfMonth());}
	@Override public TimeField yearField() { return FieldFactory.of(FieldType.year(), unitsOfYear());}
	@Override public TimeField yearOfEraField() { return FieldFactory.of(FieldType.yearOfEra(), unitsOfYear());}
	@Override public TimeField yearOfCenturyField() { return FieldFactory.of(FieldType.yearOfCentury(), unitsOfYear());}
	@Override public TimeField centuryOfEraField() { return FieldFactory.of(FieldType.centuryOfEra(), unitsOfCentury());}
	@Override public TimeField eraField() { return FieldFactory.of(FieldType.era(), unitsOfEra());}
}
