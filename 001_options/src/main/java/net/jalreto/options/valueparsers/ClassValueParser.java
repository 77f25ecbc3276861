/*
 * Resolves the option text as a fully qualified class name through Class.forName, reporting an
 * unknown name as InvalidOptionValue for the long option.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class ClassValueParser implements ValueParser {

    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        try {
            return Class.forName(value);
        } catch (ClassNotFoundException e) {
            throw new InvalidOptionValue("No class " + value + " for --" + desc.longOptionName);
        }
    }
}
