/*
 * Converts an option string into a java.net.URL and returns the option's default when the value is
 * null.
 */
package net.jalreto.options.valueparsers.basic;

import java.net.MalformedURLException;
import java.net.URL;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

public class URLValueParser implements ValueParser
{
	
	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		Object valueObj;
		if (value == null)
			return desc.defaultValue;
		// MalformedURLException is rethrown as the checked InvalidOptionValue, whose message names
		// only the option and not the rejected text.
		try
		{
			valueObj = new URL(value);
		} catch (MalformedURLException e)
		{
			throw new InvalidOptionValue("Malformed URL in --" + desc.longOptionName);
		}
		return valueObj;
	}
}
