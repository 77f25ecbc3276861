/*
 * Describes one annotated option field: its long name, short name, documentation, default value,
 * enum alternatives and the ValueParser that turns text into the field's type. The constructor
 * takes the parser from the annotation when one is named there. Otherwise it picks the enum parser
 * or looks the type up in the static table. OptionParser creates one description per annotated
 * field, calls extractDefaultValue when it has an instance, and calls interpretValue for each
 * value. Collection fields are described by their element type throughout.
 */
package net.jalreto.options;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.err.UnsupportedTypeException;
import net.jalreto.options.valueparsers.NullValueParser;
import net.jalreto.options.valueparsers.ValueParser;
import net.jalreto.options.valueparsers.basic.BooleanValueParser;
import net.jalreto.options.valueparsers.basic.ClassValueParser;
import net.jalreto.options.valueparsers.basic.EnumValueParser;
import net.jalreto.options.valueparsers.basic.FileValueParser;
import net.jalreto.options.valueparsers.basic.NumberValueParser;
import net.jalreto.options.valueparsers.basic.StringValueParser;
import net.jalreto.options.valueparsers.basic.URLValueParser;

public class OptionDescription {

	public String longOptionName;
	public String shortOptionName;
	public Object defaultValue;
	public String documentation;
	public Set<String> alternatives;
	public Field field;
	public ValueParser valueParser;

	/**
	 * One parser instance is shared by the primitive and boxed forms of a type and by every option
	 * of those types.
	 */
	public static final Map<Class<?>, ValueParser> parsers = new HashMap<Class<?>, ValueParser>();
	static {
		ValueParser booleanParser = new BooleanValueParser();
		ValueParser numberParser = new NumberValueParser();
		parsers.put(boolean.class, booleanParser);
		parsers.put(Boolean.class, booleanParser);
		parsers.put(short.class, numberParser);
		parsers.put(Short.class, numberParser);
		parsers.put(int.class, numberParser);
		parsers.put(Integer.class, numberParser);
		parsers.put(long.class, numberParser);
		parsers.put(Long.class, numberParser);
		parsers.put(float.class, numberParser);
		parsers.put(Float.class, numberParser);
		parsers.put(double.class, numberParser);
		parsers.put(Double.class, numberParser);
		parsers.put(String.class, new StringValueParser());
		parsers.put(Class.class, new ClassValueParser());
		parsers.put(URL.class, new URLValueParser());
		parsers.put(File.class, new FileValueParser());
	}

	/**
	 * The long name is always the field name, so --count refers to a field named count.
	 */
	public OptionDescription(Field field) {
		Option annotation = field.getAnnotation(Option.class);
		this.field = field;

		longOptionName = field.getName();
		shortOptionName = annotation.shortName();
		documentation = annotation.documentation();

		// For a List<Integer> field this yields Integer, so the number parser is chosen below.
		Class<?> type = getType();
		Class<? extends ValueParser> parserKlazz = annotation.valueParser();
		if (parserKlazz != NullValueParser.class) {
			try {
				// A top-level or static nested class is built with its no-argument constructor. A
				// non-static nested class takes its enclosing instance as a hidden first
				// constructor argument, and null is passed for it. Any instantiation failure
				// becomes UnsupportedTypeException.
				if (parserKlazz.getDeclaringClass() == null || Modifier.isStatic(parserKlazz.getModifiers())) {
					Constructor<? extends ValueParser> constructor = parserKlazz.getDeclaredConstructor();
					constructor.setAccessible(true);
					valueParser = constructor.newInstance();
				}
				else {
					Constructor<? extends ValueParser> constructor = parserKlazz.getDeclaredConstructor(parserKlazz.getDeclaringClass());
					constructor.setAccessible(true);
					valueParser = constructor.newInstance((Object)null);
				}
			}
			catch (Exception e) {
				throw new UnsupportedTypeException("Failed to instantiate value parser "
						+ parserKlazz.getName() + " for option --" + longOptionName);
			}
		}
		else {
			// Enum fields record their constant names as alternatives, which usage prints as the
			// allowed values; no other branch fills alternatives.
			if (type.isEnum()) {
				valueParser = new EnumValueParser();
				Object[] constants = type.getEnumConstants();
				alternatives = new HashSet<String>();
				for (Object enumValue : constants) {
					alternatives.add(enumValue.toString());
				}
			} 
			else {
				// The lookup is by exact class, so a field typed Number or Object finds no parser
				// and fails here.
				valueParser = parsers.get(type);
				if (valueParser == null) {
					throw new UnsupportedTypeException("Internal error: Option --"
							+ longOptionName + " has unsupported type " + type.getName());
				}
			}
		}
	}
	
	/**
	 * Collection fields never read a default from the instance: a Boolean element type gets false
	 * and any other element type keeps null, which makes the option demand a value. Scalar fields
	 * copy the instance's current value. An int initialised to 5 defaults to 5, an uninitialised
	 * int defaults to 0, and an uninitialised String stays null.
	 */
	@SuppressWarnings("unchecked")
	public void extractDefaultValue(Object options) {
		Class<?> type = field.getType();
		if (Collection.class.isAssignableFrom(type)) {
			type = (Class<?>)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
			if (type == Boolean.class) {
				defaultValue = false;
			}
		}
		else {
			try {
				defaultValue = field.get(options);
			}
			catch (IllegalAccessException e) {
			}
		}
	}

	/**
	 * The value may be null when a flag is given without text; the chosen parser receives this
	 * description and the element type and decides what null means.
	 */
	public Object interpretValue(String value) throws InvalidOptionValue {
		Class<?> type = getType();
		return valueParser.parse(this, type, value);
	}
	
	/** Returns the type of the field handled by this option, not the collection type (if this
	 * is a collection).
	 */
	public Class<?> getType() {
		// The collection field must be declared with a type argument such as List<String>, because
		// the element type is read from that argument.
		Class<?> type = field.getType();
		if (Collection.class.isAssignableFrom(type)) {
			type = (Class<?>)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
		}
		return type;
	}

	/**
	 * Equality depends only on the long name, that is, on the field name.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof OptionDescription) {
			return ((OptionDescription)o).longOptionName.equals(longOptionName);
		}
		else {
			return false;
		}
	}
}
