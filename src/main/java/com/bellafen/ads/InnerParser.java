package com.bellafen.ads;

/**
 * Parses any CharSequence from a position into a bucket.
 */
interface InnerParser {

	public int estimateParsedLength();

	public int parseInto(ParseBucket bucket, CharSequence text, int position);
}
