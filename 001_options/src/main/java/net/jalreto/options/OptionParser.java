/*
 * Binds command-line arguments and property files onto an options object by reflection. The
 * constructor scans the @Option fields of the object's class and its superclasses into
 * descriptions keyed by field name, plus an index by short name. setOption parses text through an
 * OptionDescription and either writes the field or appends to it. parse walks the arguments,
 * handling --name=value, clusters of short flags with an optional following value, and bare
 * arguments. Bare arguments go to an AcceptsArguments options object, which may stop parsing and
 * get the rest returned. usage renders the same descriptions as help text.
 */
package net.jalreto.options;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jalreto.options.err.ArgumentsNotExpectedException;
import net.jalreto.options.err.BadCommandLineException;
import net.jalreto.options.err.DuplicateOptionException;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.err.MandatoryValueMissing;
import net.jalreto.options.err.NoSuchOptionException;

public class OptionParser<OC> {

	public OC options = null;
	public Map<String, OptionDescription> descriptions;
	/**
	 * Short names are looked up one character at a time while parsing, so only one-character short
	 * names can be reached from the command line.
	 */
	public Map<String, OptionDescription> shortNames;

	public OptionParser(OC options) {
		this.options = options;
		populateDescriptions();
	}
	
	private Map<String, OptionDescription> populateDescriptions() {
		// The options object must be non-null here, because its class is what gets scanned.
		descriptions = scanFields(options.getClass(), options);
		
		// Find short names
		shortNames = new HashMap<String, OptionDescription>();
		for (String key : descriptions.keySet()) {
			OptionDescription desc = descriptions.get(key);
			if (!desc.shortOptionName.equals("")) {
				// Two fields that share a non-empty shortName stop construction with
				// DuplicateOptionException.
				if (shortNames.get(desc.shortOptionName) != null) {
					throw new DuplicateOptionException("More than one field defines shortName "
							+ desc.shortOptionName + ".");
				}
				shortNames.put(desc.shortOptionName, desc);
			}
		}
		
		return descriptions;
	}

	/**
	 * When options is null, as usage(Class) passes it, no defaults are extracted, so every option
	 * is listed as needing a value.
	 */
	public static Map<String, OptionDescription> scanFields(Class<?> klaz, Object options) {
		Map<String, OptionDescription> descriptions = new HashMap<String, OptionDescription>();
		Set<Field> fields = new HashSet<Field>();
		
		collectFields(klaz, fields);
		
		for (Field field : fields) {
			field.setAccessible(true);
			
			Option annotation = field.getAnnotation(Option.class);
			if (annotation == null) 
				continue;
			
			OptionDescription desc = new OptionDescription(field);

			// Default values are read from the options instance, when one is given
			if (options != null)
				desc.extractDefaultValue(options);

			descriptions.put(field.getName(), desc);
		}
		
		return descriptions;
	}
	
	/**
	 * Superclasses are visited first, up to but not including Object, so inherited private fields
	 * are scanned as well.
	 */
	private static void collectFields(Class<?> klaz, Set<Field> fields) {
		Class<?> parent = klaz.getSuperclass();
		if (parent != null && parent != Object.class)
			collectFields(parent, fields);
		
		fields.addAll(Arrays.asList(klaz.getDeclaredFields()));
	}

	/**
	 * Removes one pair of matching quotes around the whole string; 'abc' and "abc" both become
	 * abc, while a lone quote or a mismatched pair is returned unchanged.
	 */
	private String stripQuotes(String string) {
		if (string == null)
			return null;
		if (string.length() >= 2 && string.startsWith("'") && string.endsWith("'"))
			return string.substring(1, string.length() - 1);
		else if (string.length() >= 2 && string.startsWith("\"") && string.endsWith("\""))
			return string.substring(1, string.length() - 1);
		else
			return string;
	}

	/**
	 * Properties and long options pass the field name here; a name with no matching field raises
	 * NoSuchOptionException.
	 */
	public void setOption(String option, String value) throws MandatoryValueMissing, NoSuchOptionException, InvalidOptionValue {
		OptionDescription desc = descriptions.get(option);
		if (desc == null) {
			throw new NoSuchOptionException("Don't know about --" + option + ".");
		}
		setOption(desc, value);
	}

	@SuppressWarnings("unchecked")
	protected void setOption(OptionDescription desc, String value)
			throws MandatoryValueMissing, InvalidOptionValue {
		// A null value is accepted only when the option has a default. A boolean flag defaulting
		// to false can be given bare, while an option without a default must carry text.
		if (desc.defaultValue == null && value == null) {
			// No value specified
			throw new MandatoryValueMissing("Option --" + desc.longOptionName
					+ " requires a value.");
		}

		Class<?> type = desc.field.getType();
		Object valueObj = desc.interpretValue(value);
		
		try {
			// Collection fields receive each value as an added element, so --tag=a --tag=b
			// collects both. The field must already hold a collection object, because the value is
			// added to whatever the field currently contains.
			if (Collection.class.isAssignableFrom(type)) {
				((Collection)desc.field.get(options)).add(valueObj);
			}
			else {
				desc.field.set(options, valueObj);
			}
		} catch (IllegalAccessException e) {
			// Already set field.setAccessible(true);
		}
	}

	private OptionDescription lookupShortOption(String shortOptName)
			throws NoSuchOptionException {
		OptionDescription desc = shortNames.get(shortOptName);
		if (desc == null)
			throw new NoSuchOptionException("Don't know -" + shortOptName + ".");
		return desc;
	}

	/**
	 * Handles a cluster such as -vo together with the argument after it. Each letter except the
	 * last is set with a null value, so those options need defaults. The last letter takes the
	 * next argument unless its default is a Boolean. Returns the argument still to process, or
	 * null if it was used up. Example: for -vo out.txt, where o has no default, v is set, o
	 * receives out.txt, and null tells parse to skip out.txt.
	 */
	protected String processShortOptions(String options, String value) throws NoSuchOptionException,
			MandatoryValueMissing, InvalidOptionValue {

		assert (options.charAt(0) == '-');
		for (int i = 1; i < options.length() - 1; i++) {
			String shortOpt = options.substring(i, i + 1);
			setOption(lookupShortOption(shortOpt), null);
		}
		String shortOpt = options.substring(options.length() - 1);
		OptionDescription desc = lookupShortOption(shortOpt);
		if (desc.defaultValue != null
				&& (desc.defaultValue.getClass() == Boolean.TYPE || desc.defaultValue
						.getClass() == Boolean.class)) {
			setOption(desc, null);
			return value;
		} 
		else {
			setOption(desc, value);
			return null;
		}
	}

	/**
	 * Names may hold only letters and digits, so --dry-run does not match and raises
	 * BadCommandLineException; group 3 is the text after the equals sign.
	 */
	protected Pattern longOptPattern = Pattern.compile("--([A-Za-z0-9]+)(=(.*))?");

	protected void processLongOption(String arg) throws NoSuchOptionException,
			MandatoryValueMissing, InvalidOptionValue {

		Matcher match = longOptPattern.matcher(arg);
		if (match.matches()) {
			String optionName = match.group(1);
			String value = null;
			// For this pattern the group count is always 3. Group 3 is null for an argument like
			// --verbose, and stripQuotes passes that null on to setOption.
			if (match.groupCount() > 1) {
				value = stripQuotes(match.group(3));
			}
			setOption(optionName, value);
		} 
		else {
			throw new BadCommandLineException("I cannot parse arg " + arg + ".");
		}
	}

	/**
	 * Loads all properties into the options object.
	 * 
	 * @param properties A set of properties.
	 * @throws InvalidOptionValue
	 */
	public void loadProperties(Properties properties)
			throws InvalidOptionValue {

		// Keys are option long names, and values are parsed like command-line text. Keys without
		// an option, and options left without both value and default, are skipped, but an
		// InvalidOptionValue still propagates.
		Enumeration<Object> propenum = properties.keys();
		while (propenum.hasMoreElements()) {
			String key = (String) propenum.nextElement();
			String value = properties.getProperty(key);
			try {
				setOption(key, value);
			} 
			catch (MandatoryValueMissing e) {
				// Ignored
			} 
			catch (NoSuchOptionException e) {
				// Properties without a matching option are ignored
			}
		}
    }

	/**
	 * Parses command-line arguments.
	 * 
	 * @param args command-line arguments as passed to main()
	 */
	@SuppressWarnings("unchecked")
    public String[] parse(String[] args) throws NoSuchOptionException,
			MandatoryValueMissing, InvalidOptionValue {

		// Holds a short-option cluster that is waiting to learn whether the next argument is its
		// value.
		String shortOpt = null;

		for (int i = 0; i < args.length; i++) {
			String arg = stripQuotes(args[i]);
			if (shortOpt != null) {
				// Example: with -v gen where v defaults to false, v is set and gen is returned, so
				// gen is then handled as a bare argument below.
				arg = processShortOptions(shortOpt, arg);
				shortOpt = null;
				if (arg == null)
					continue;
			}
			// After a lone --, every later argument is treated as a bare argument, even if it
			// starts with a dash.
			if (arg.equals("--")) {
				 // Consume args
				for (int j = i + 1; j < args.length; j++) {
					arg = stripQuotes(args[j]);
					if (!handleArgument(arg)) {
						// Example: for {"--", "gen", "--count=5"}, a refusal at j=1 gives length 3
						// - 2 = 1 and the remainder {"--count=5"}.
						int rlength = args.length - (j + 1);
						String[] remainder = new String[rlength];
						System.arraycopy(args, j + 1, remainder, 0, rlength);
						return remainder;
					}
				}
				break;
			} 
			else if (arg.startsWith("--")) {
				processLongOption(arg);
			} 
			else if (arg.startsWith("-")) {
				shortOpt = arg;
			} 
			else {
				// A false return ends parsing and hands back everything after this argument. This
				// is how CommandDispatcher passes the arguments that follow the command name to
				// the command's own parser.
				if (!handleArgument(arg)) {
					int rlength = args.length - (i + 1);
					String[] remainder = new String[rlength];
					System.arraycopy(args, i + 1, remainder, 0, rlength);
					return remainder;
				}
			}
		}
		// A cluster at the very end has no following argument, so its last option is set with null
		// and needs a default.
		if (shortOpt != null) {
			processShortOptions(shortOpt, null);
		}
		// All arguments were consumed, so an empty array is returned rather than null.
		return new String[0];
	}

	/**
	 * Hands a bare argument to the options object, which must accept arguments. Returns false when
	 * it asks to stop.
	 */
	private boolean handleArgument(String arg) {
		// A bare argument is an error unless the options object implements AcceptsArguments.
		if (!(options instanceof AcceptsArguments)) {
			throw new ArgumentsNotExpectedException("Arguments are "
					+ " not allowed (only options); " + arg
					+ " violates this.");
		}
		return ((AcceptsArguments)options).handleArgument(arg);
	}

	/**
	 * Word-wraps the documentation text, indenting the first line by four spaces. A break happens
	 * before a word only when the line is already past column 48 and the word would pass column
	 * 72. Example: at column 50, a 25-character word gives 75, so it moves to a new line indented
	 * by four spaces. Each extra whitespace character yields an empty token worth one space.
	 */
	private static StringBuilder formatDocumentation(String doc) {
		StringBuilder formatted = new StringBuilder();
		formatted.append("   ");
		int rowlength = 4;
		for (String token : doc.split("\\s")) {
			if (rowlength > 48 && rowlength + token.length() > 72) {
				formatted.append("\n    ");
				rowlength = 4;
			} else {
				formatted.append(" ");
				rowlength += 1;
			}
			formatted.append(token);
			rowlength += token.length();
		}
		formatted.append("\n");
		return formatted;
	}
	
	/**
	 * Works from the class alone, without an instance, so no defaults are shown and every option
	 * is printed with =<value>.
	 */
	public static String usage(Class<?> klaz) {
		return usage(scanFields(klaz, null));
	}

	public String usage() {
		return usage(descriptions);
	}
	
	/**
	 * Options are printed in HashMap iteration order. The =<value> marker appears exactly when an
	 * option has no default and so demands a value.
	 */
	protected static String usage(Map<String, OptionDescription> descriptions) {

		StringBuilder usageMessage = new StringBuilder();
		for (OptionDescription desc : descriptions.values()) {
			usageMessage.append("--").append(desc.longOptionName);
			if (desc.defaultValue == null) {
				usageMessage.append("=<value>");
			}
			if (desc.shortOptionName.length() > 0) {
				usageMessage.append(" (-").append(desc.shortOptionName).append(")");
			}
			usageMessage.append("\n");
			if (desc.documentation.length() > 0) {
				usageMessage.append(formatDocumentation(desc.documentation));
			}
			if (desc.alternatives != null) {
				usageMessage.append("    Allowed values: ");
				boolean first = true;
				for (String alt : desc.alternatives) {
					if (!first)
						usageMessage.append(", ");
					first = false;
					usageMessage.append(alt);
				}
				usageMessage.append(".\n");
			}
			if (desc.defaultValue != null) {
				usageMessage.append("    Default: ").append(desc.defaultValue)
						.append("\n");
			}
		}
		return usageMessage.toString();
	}
}
