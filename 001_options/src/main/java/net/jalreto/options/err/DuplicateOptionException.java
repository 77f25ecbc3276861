package net.jalreto.options.err;

/**
 * Options with duplicated names occur
 */
public class DuplicateOptionException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare it; the text becomes the exception message.
	 */
	public DuplicateOptionException(String s)
	{
		super(s);
	}
}
