/*
 * Maps option text to a constant of the given enum type, failing with InvalidOptionValue when no
 * constant matches.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class EnumValueParser implements ValueParser {
    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        for(Object cand: type.getEnumConstants()) {
            // Compares the toString output exactly, so case matters.
            if (cand.toString().equals(value))
                return cand;
        }
        throw new InvalidOptionValue("Unacceptable value for --" + desc.longOptionName);
    }
}
