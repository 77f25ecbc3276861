/*
 * Maps yes/on to true and no/off to false, in any letter case, and rejects any other text.
 */
package net.jalreto.options.valueparsers.basic;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * Simple conversion from Yes|On to true and No|Off to false.
 */
public class BooleanValueParser implements ValueParser
{
	
	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		Object valueObj;
		// A null value yields the negation of the boolean default, so a default of false gives
		// true.
		if (value==null)
			valueObj = !(Boolean)desc.defaultValue;
		else if (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"))
			valueObj = true;
		else if (value.equalsIgnoreCase("no") || value.equalsIgnoreCase("off"))
			valueObj = false;
		else
			throw new InvalidOptionValue("Option --" + desc.longOptionName + " expect yes|no|on|off");
		return valueObj;
	}
}
