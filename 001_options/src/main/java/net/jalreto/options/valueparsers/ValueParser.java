package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

/**
 * Interface describes value parser for option value types. It converts the string value of an option
 * into the requested type.
 */
public interface ValueParser
{
	/**
	 * This method should parse option value into needed type.
	 * 
	 * @param optDesc Option description
	 * @param targetClass real class (property where to set new Value)
	 * @param value to parse
	 * @return Parsed value
	 * @throws InvalidOptionValue Thrown if option value can't be parsed into requested class
	 */
	public Object parse(OptionDescription optDesc, Class<? extends Object> targetClass, String value) throws InvalidOptionValue;
}
