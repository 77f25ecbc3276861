/*
 * Parses a date option by trying subclass-supplied formats in turn and returning the first
 * successful result, so subclasses only supply the formats.
 */
package net.jalreto.options.valueparsers.advanced;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Collection;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

public abstract class AbstractDateValueParser implements ValueParser
{
	/**
	 * Override this method to get parseable formats
	 */
	abstract protected Collection<DateFormat> dateFormats();
	
	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		// A null value returns the option's default without consulting any format.
		if (value==null)
			return desc.defaultValue;
		
		// Formats are tried in iteration order, and each ParseException is swallowed so the next
		// one gets a chance; an empty collection goes straight to the error.
		for (DateFormat f : dateFormats())
		{
			try
			{
				return f.parse(value);
			} catch (ParseException e)
			{
			}
		}
		throw new InvalidOptionValue("Malformed data in --" + desc.longOptionName);
	}
}
