/*
 * Codec error built either empty or from a message and cause; it reports a fixed name to
 * F1Exception.
 */
package com.torsavio.calnezo.sdk.datacodecs;

import com.torsavio.calnezo.sdk.F1Exception;

public class ContentCodecException extends F1Exception
{

	public ContentCodecException()
	{
	}

	public ContentCodecException(String s, Throwable throwable)
	{
		super(s, throwable);
	}

	@Override
	protected String getName()
	{
		// Constant label that this subclass returns through the protected getName hook.
		return "ContentCodecException";
	}
}
