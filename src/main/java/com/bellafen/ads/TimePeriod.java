package com.bellafen.ads;

/**
 * A length of time in calendar fields, such as one month and two days; its printer reads it.
 */
public interface TimePeriod
{
}
