/*
 * Converts an option string into the boxed number for the requested primitive or wrapper type,
 * covering long, int, short, float and double. A malformed value becomes InvalidOptionValue naming
 * the option and the rejected text.
 */
package net.jalreto.options.valueparsers.basic;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * Conversion from string into number objects of the requested type.
 */
public class NumberValueParser implements ValueParser
{

	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		Object valueObj = null;
		// Types are matched by identity, so int.class and Integer.class reach the same branch; any
		// other type, such as byte, falls through and null is returned.
		if (type == long.class || type == Long.class)
		{
			try
			{
				// For example, "12x" throws NumberFormatException and is reported as "can't accept
				// value 12x."; a null value also throws NumberFormatException here.
				valueObj = new Long(value);
			} catch (NumberFormatException e)
			{
				throw new InvalidOptionValue("Option --" + desc.longOptionName + " can't accept value " + value + ".");
			}
		} else if (type == int.class || type == Integer.class)
		{
			try
			{
				valueObj = new Integer(value);
			} catch (NumberFormatException e)
			{
				throw new InvalidOptionValue("Option --" + desc.longOptionName + " can't accept value " + value + ".");
			}
		} else if (type == short.class || type == Short.class)
		{
			try
			{
				valueObj = new Short(value);
			} catch (NumberFormatException e)
			{
				throw new InvalidOptionValue("Option --" + desc.longOptionName + " can't accept value " + value + ".");
			}
		} else if (type == float.class || type == Float.class)
		{
			// The Float and Double constructors throw NullPointerException on a null value rather
			// than NumberFormatException, hence the wider catch in this branch and the next.
			try
			{
				valueObj = new Float(value);
			} catch (NumberFormatException | NullPointerException e)
			{
				throw new InvalidOptionValue("Option --" + desc.longOptionName + " can't accept value " + value + ".");
			}
		} else if (type == double.class || type == Double.class)
		{
			try
			{
				valueObj = new Double(value);
			} catch (NumberFormatException | NullPointerException e)
			{
				throw new InvalidOptionValue("Option --" + desc.longOptionName + " can't accept value " + value + ".");
			}
		}
		return valueObj;
	}
}
