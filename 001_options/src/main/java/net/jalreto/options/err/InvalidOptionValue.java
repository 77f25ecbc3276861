/*
 * Checked OptionParseException subtype for option values that fail to convert.
 */
package net.jalreto.options.err;

public class InvalidOptionValue extends OptionParseException
{
	public InvalidOptionValue(String message)
	{
		super(message);
	}
}
