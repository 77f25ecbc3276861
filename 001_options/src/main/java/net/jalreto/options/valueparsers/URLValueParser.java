/*
 * Builds a URL from the option text, falling back to the description's default when no text was
 * given.
 */
package net.jalreto.options.valueparsers;

import java.net.MalformedURLException;
import java.net.URL;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class URLValueParser implements ValueParser {
    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        if (value == null)
            return desc.defaultValue;

        try {
            // Only the syntax and a known protocol are checked; nothing is fetched.
            return new URL(value);
        } catch (MalformedURLException e) {
            throw new InvalidOptionValue("Malformed URL in --" + desc.longOptionName);
        }
    }
}
