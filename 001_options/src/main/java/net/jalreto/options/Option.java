package net.jalreto.options;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.jalreto.options.valueparsers.NullValueParser;
import net.jalreto.options.valueparsers.ValueParser;

/**
 * An option.
 * This marks fields in Option classes as options that can be set from 
 * the command-line or property files.
 * 
 * Options can have default values which you can override in the
 * classes.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Option {
    
    // Empty means the option has no short form. The long form is always the field name.
    public String shortName() default "";
    public String documentation() default "";
    // NullValueParser marks "none given". The parser is then chosen from the field's type, or its
    // element type for collections.
    public Class<? extends ValueParser> valueParser() default NullValueParser.class;

}
