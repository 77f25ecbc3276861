/*
 * Wraps a non-null value in a File and returns the option's default when the value is null.
 */
package net.jalreto.options.valueparsers.basic;

import java.io.File;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * Converts the value into a File object.
 */
public class FileValueParser implements ValueParser
{

	public Object parse(OptionDescription desc, Class<? extends Object> type, String value) throws InvalidOptionValue
	{
		return value != null ? new File(value) : desc.defaultValue;
	}
}
