package net.jalreto.options.err;

/**
 * The exception occurs when you try to use option with unsupported type.
 * @see net.jalreto.options.valueparsers.ValueParser
 */
public class UnsupportedTypeException extends RuntimeException
{
	/**
	 * Unchecked, so it is not caught as an OptionParseException along with bad user input.
	 */
	public UnsupportedTypeException(String s)
	{
		super(s);
	}
}
