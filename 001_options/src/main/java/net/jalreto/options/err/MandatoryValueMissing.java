/*
 * Checked OptionParseException subtype that carries only a caller-supplied message.
 */
package net.jalreto.options.err;

public class MandatoryValueMissing extends OptionParseException
{
	public MandatoryValueMissing(String message)
	{
		super(message);
	}
}
