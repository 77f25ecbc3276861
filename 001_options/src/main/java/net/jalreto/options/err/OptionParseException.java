/*
 * Abstract checked base for option parse errors, so callers must catch or declare them.
 */
package net.jalreto.options.err;

public abstract class OptionParseException extends Exception
{
	public OptionParseException(String message)
	{
		super(message);
	}
}
