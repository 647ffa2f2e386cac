package com.bellafen.ads;

/**
 * Holds what a parser reads; the caller of a parser hands it in.
 */
final class ParseBucket {
}
