/*
 * Checked OptionParseException subtype that carries only a caller-supplied message.
 */
package net.jalreto.options.err;

public class NoSuchOptionException extends OptionParseException
{
	public NoSuchOptionException(String message)
	{
		super(message);
	}
}
