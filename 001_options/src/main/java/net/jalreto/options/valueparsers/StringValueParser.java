/*
 * Passes the option text through unchanged, substituting the description's default when no text
 * was given.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class StringValueParser implements ValueParser {
    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        return  (value != null) ? value : desc.defaultValue;
    }
}
