/*
 * Turns an option's string value into a java.nio.file.Path, or returns the option's default when
 * no value was given.
 */
package net.jalreto.options.valueparsers.jdk7;

import java.nio.file.Paths;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.valueparsers.ValueParser;

public class PathValueParser implements ValueParser {
    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue{
        // The type argument is ignored; a non-null value is resolved against the default file
        // system.
        return (value != null) ? Paths.get(value) : desc.defaultValue;
    }
}
