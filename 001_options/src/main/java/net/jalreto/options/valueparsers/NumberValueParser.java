/*
 * Converts option text to the declared numeric type (long, int, short, float or double, primitive
 * or wrapper) through each wrapper's String constructor. A NumberFormatException becomes
 * InvalidOptionValue naming the long option and the rejected text. Any other type falls through
 * every branch and yields null.
 */
package net.jalreto.options.valueparsers;

import net.jalreto.options.OptionDescription;
import net.jalreto.options.err.InvalidOptionValue;

public class NumberValueParser implements ValueParser {

    @Override
    public Object parse(OptionDescription desc, Class<?> type, String value) throws InvalidOptionValue {
        Object valueObj = null;
        if (type == long.class || type == Long.class) {
            try {
                // Integer kinds accept only an optional sign and decimal digits, with no
                // whitespace; a null value also throws NumberFormatException, so it is reported
                // like bad text.
                valueObj = new Long(value);
            } catch(NumberFormatException e) {
                throw new InvalidOptionValue("Option --" + desc.longOptionName +
                        " can't accept value " + value + ".");
            }
        } else if (type == int.class || type == Integer.class) {
            try {
                valueObj = new Integer(value);
            } catch(NumberFormatException e) {
                throw new InvalidOptionValue("Option --" + desc.longOptionName +
                        " can't accept value " + value + ".");
            }
        } else if (type == short.class || type == Short.class) {
            try {
                // Short checks its range, so "40000" exceeds 32767 and is rejected rather than
                // wrapped.
                valueObj = new Short(value);
            } catch (NumberFormatException e) {
                throw new InvalidOptionValue("Option --" + desc.longOptionName +
                        " can't accept value " + value + ".");
            }
        } else if (type == float.class || type == Float.class) {
            try {
                // Float and Double trim whitespace and accept "1e3"; overflow gives Infinity, and
                // a null value is reported like a bad one.
                valueObj = new Float(value);
            } catch (NumberFormatException | NullPointerException e) {
                throw new InvalidOptionValue("Option --" + desc.longOptionName +
                        " can't accept value " + value + ".");
            }
        } else if (type == double.class || type == Double.class) {
            try {
                // Values beyond float range stay finite here; for example, "1e39" does not become
                // Infinity.
                valueObj = new Double(value);
            } catch (NumberFormatException | NullPointerException e) {
                throw new InvalidOptionValue("Option --" + desc.longOptionName +
                        " can't accept value " + value + ".");
            }
        }
        return valueObj;
    }
}
