package com.bellafen.ads;

/**
 * The calendar system an AdCollection is current in; callers only hand it on.
 */
public interface DateSystem {
}
