package net.jalreto.options.err;

/**
 * The exception occurs when bundle has two methods with commands which couldn't differentiated by command line.
 * @see net.jalreto.options.Bundle
 */
public class AmbiguousCommandException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare it; the text becomes the exception message.
	 */
	public AmbiguousCommandException(String s)
	{
		super(s);
	}
}
