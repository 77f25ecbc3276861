/*
 * Turns option text into a Boolean: yes or on gives true, no or off gives false, ignoring case,
 * and any other text fails with InvalidOptionValue naming the long option.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class BooleanValueParser implements ValueParser {

    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        Object valueObj;
        // A missing value requires desc.defaultValue to be a Boolean; with a default of false, a
        // bare --flag yields true.
        if (value == null) {
            // Option given without a value: invert the default
            valueObj = !(Boolean) desc.defaultValue;
        } else if (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"))
            valueObj = true;
        else if (value.equalsIgnoreCase("no")  ||  value.equalsIgnoreCase("off"))
            valueObj = false;
        else
            throw new InvalidOptionValue("Option --" + desc.longOptionName + " expect yes|no|on|off");
        return valueObj;
    }
}
