/*
 * AdActivityController.fromIndex maps ints to these constants by ordinal, so reordering them
 * changes what each int means.
 */
package com.bellafen.ads;

public enum RequestKey {

    UNDEFINED,

    RATE,

    UPDATE,

    PLUS_DEFAULT,

    PLUS_DIALOG,

    SHARED
}
