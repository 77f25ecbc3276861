/*
 * Resolves a class option by loading the named class through Class.forName.
 */
package net.jalreto.options.valueparsers.basic;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * Load class by its name, fills value with this class object.
 */
public class ClassValueParser implements ValueParser
{

	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		Object valueObj = null;
		// A missing class becomes a checked InvalidOptionValue naming both the value and the
		// option, so callers handle it like any other bad value.
		try
		{
			valueObj = Class.forName(value);
		} catch (ClassNotFoundException e)
		{
			throw new InvalidOptionValue("No class " + value + " for --" + desc.longOptionName);
		}
		return valueObj;
	}
}
