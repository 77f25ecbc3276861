package net.jalreto.options.err;

/**
 * The exception occurs when bundle couldn't define command from command line
 * @see net.jalreto.options.Bundle
 */
public class NoSuchCommandException extends RuntimeException
{
	/**
	 * Unchecked, unlike the option errors that extend OptionParseException; the text becomes the
	 * message.
	 */
	public NoSuchCommandException(String s)
	{
		super(s);
	}
}
