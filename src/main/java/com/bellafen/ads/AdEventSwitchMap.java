/*
 * Builds two ordinal-indexed tables: switch code reads the AdAction table for cases 1 to 2 and the
 * AdErrorType table for cases 1 to 17. Constants not listed keep the default 0. Each assignment
 * has its own try, so a constant missing at run time raises NoSuchFieldError, which leaves only
 * that slot at 0 and lets the rest fill in.
 */
package com.bellafen.ads;

// Maps enum constants to the case numbers used by switch statements over them.
class AdEventSwitchMap {
    /**
     * Sized from values().length, so every AdAction ordinal has a slot.
     */
    static final int[] SWITCH_MAP = new int[AdAction.values().length];
    /**
     * Filled in the static block after SWITCH_MAP.
     */
    static final int[] ERROR_TYPE_SWITCH_MAP;

    static {
        try {
            // A switch reading SWITCH_MAP[action.ordinal()] for IS_READY_TO_SHOW_AD gets 1 and
            // takes case 1.
            SWITCH_MAP[AdAction.IS_READY_TO_SHOW_AD.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            SWITCH_MAP[AdAction.SHOW_AD.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        // Sized the same way, giving every AdErrorType ordinal a slot before the cases are
        // written.
        ERROR_TYPE_SWITCH_MAP = new int[AdErrorType.values().length];
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.UNSUPPORTED_ANDROID_SDK.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.ACTIVITY_PARAMETER_IS_NULL.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.MISSING_INTERNET_PERMISSION_IN_MANIFEST.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.MISSING_PUBLISHER_KEY.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.MISSING_ADBUDDIZ_ACTIVITY_IN_MANIFEST.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.CONFIG_NOT_READY.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.CONFIG_EXPIRED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.INVALID_PUBLISHER_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.PLATFORM_MISMATCH_PUBLISHER_KEY.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.PLACEMENT_BLOCKED.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.NO_NETWORK_AVAILABLE.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.FORBIDDEN_RECEIVED_FROM_NETWORK.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.NO_MORE_AVAILABLE_CACHED_ADS.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.NO_MORE_AVAILABLE_ADS.ordinal()] = 14;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.SHOW_AD_CALLS_TOO_CLOSE.ordinal()] = 15;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ERROR_TYPE_SWITCH_MAP[AdErrorType.AD_IS_ALREADY_ON_SCREEN.ordinal()] = 16;
        } catch (NoSuchFieldError ex) {
        }
        try {
            // Highest case number; any constant added to AdErrorType later still reads 0 here.
            ERROR_TYPE_SWITCH_MAP[AdErrorType.UNKNOWN_EXCEPTION_RAISED.ordinal()] = 17;
        } catch (NoSuchFieldError ex) {
        }
    }
}
