package com.bellafen.ads;

/**
 * Parses a String from a position into a bucket.
 */
interface TextParser {

	public int estimateParsedLength();

	public int parseInto(ParseBucket bucket, String text, int position);
}
