/*
 * Passes the option string through unchanged as the result, and returns the option's default
 * instead when the value is null.
 */
package net.jalreto.options.valueparsers.basic;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

public class StringValueParser implements ValueParser
{
	
	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		return value != null ? value : desc.defaultValue;
	}
}
