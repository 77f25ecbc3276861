package net.jalreto.options.valueparsers.basic;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * Conversion to Enum. In fact this is simple conversion string into an enum-specific instance
 */
public class EnumValueParser implements ValueParser
{

	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		Object valueObj = null;
		// Matches toString() case-sensitively, and the first match wins. A null value matches
		// nothing and throws InvalidOptionValue.
		for (Object cand: type.getEnumConstants())
		{
			if (cand.toString().equals(value))
			{
				valueObj = cand;
				break;
			}
		}
		if (valueObj==null)
			throw new InvalidOptionValue("Unacceptable value for --" + desc.longOptionName);
		return valueObj;
	}
}
