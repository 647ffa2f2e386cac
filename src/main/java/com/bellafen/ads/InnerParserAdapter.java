package com.bellafen.ads;

/**
 * An InnerParser made from a TextParser, which ParserWrapper.wrap hands back unwrapped.
 */
interface InnerParserAdapter extends InnerParser {

	public TextParser getParser();
}
