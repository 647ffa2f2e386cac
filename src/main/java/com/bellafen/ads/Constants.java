package com.bellafen.ads;

/**
 * Keys of the default preferences that hold the ad counters and flags.
 */
public final class Constants {
    /** Total and daily impression counts. */
    public static final String tccKey = "tcc";
    public static final String dccKey = "dcc";
    /** Show opportunities: every ad request. */
    public static final String socKey = "soc";
    /** Total and daily load counts. */
    public static final String tvcKey = "tvc";
    public static final String dvcKey = "dvc";
    /** Closes (activity starts). */
    public static final String aocKey = "aoc";
    /** An ad every R requests. */
    public static final String rKey = "R";
    public static final String cccKey = "ccc";
    /** Time of the last impression. */
    public static final String lctKey = "lct";
    public static final String fsKey = "fs";
    /** Set to true when ads must not be shown. */
    public static final String difKey = "dif";
}
