/*
 * Adapts an InnerParser to TextParser by forwarding every parse call to the wrapped delegate. wrap
 * avoids stacking layers: it unwraps an InnerParserAdapter, returns anything already a TextParser
 * unchanged, and passes null through. Only non-null delegates reach the private constructor.
 */
package com.bellafen.ads;

class ParserWrapper implements TextParser, InnerParser
{
	static TextParser wrap(InnerParser delegate)
	{
		if(delegate instanceof InnerParserAdapter)
		{
			return ((InnerParserAdapter)delegate).getParser();
		}
		if(delegate instanceof TextParser)
		{
			return (TextParser)delegate;
		}
		if(delegate == null)
		{
			return null;
		}
		return new ParserWrapper(delegate);
	}

	private final InnerParser delegate;

	private ParserWrapper(InnerParser delegate)
	{
		super();
		this.delegate = delegate;
	}

	@Override
	public int estimateParsedLength()
	{
		return delegate.estimateParsedLength();
	}

	@Override
	public int parseInto(ParseBucket bucket, CharSequence text,
			int position)
	{
		return delegate.parseInto(bucket, text, position);
	}

	@Override
	public int parseInto(ParseBucket bucket, String text,
			int position)
	{
		return delegate.parseInto(bucket, text, position);
	}

	/**
	 * Two wrappers are equal when their delegates are equal; delegate is never null because wrap
	 * filters null out.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj instanceof ParserWrapper == false)
		{
			return false;
		}
		ParserWrapper other = (ParserWrapper) obj;
		return
		this.delegate.equals(other.delegate);
	}
}
