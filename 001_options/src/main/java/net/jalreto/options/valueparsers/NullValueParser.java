/*
 * Fallback value parser that never converts anything: every call throws an unchecked
 * UnsupportedTypeException naming the option and the target type.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.err.UnsupportedTypeException;

public class NullValueParser implements ValueParser
{
	
	public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue
	{
		throw new UnsupportedTypeException("Internal error: Option --" + desc.longOptionName + " has unsupported type " + type.getName());
	}
}
