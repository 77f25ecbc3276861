/*
 * Wraps the option text in a File without checking the path, returning the description's default
 * when no text was given.
 */
package net.jalreto.options.valueparsers;

import java.io.File;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class FileValueParser implements ValueParser {
    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        return (value != null) ? new File(value): desc.defaultValue;
    }
}
