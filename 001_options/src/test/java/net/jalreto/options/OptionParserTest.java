/*
 * Tests OptionParser on plain objects whose @Option fields receive converted values. It covers
 * short option groups, long options with values, free arguments handed to AcceptsArguments until
 * it returns false, conversion by field type or by a named ValueParser, loading Properties, usage
 * text and error messages. Twice, Odd and Abstract are built so that the OptionParser constructor
 * itself fails, before any parse call.
 */
package net.jalreto.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import net.jalreto.options.err.ArgumentsNotExpectedException;
import net.jalreto.options.err.BadCommandLineException;
import net.jalreto.options.err.DuplicateOptionException;
import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.err.MandatoryValueMissing;
import net.jalreto.options.err.NoSuchOptionException;
import net.jalreto.options.err.UnsupportedTypeException;
import net.jalreto.options.valueparsers.ValueParser;
import net.jalreto.options.valueparsers.advanced.AbstractDateValueParser;

public class OptionParserTest {

	enum Color {
		RED, BLUE;

		public String toString() {
			return name().toLowerCase();
		}
	}

	/**
	 * handleArgument keeps every argument, including "stop". Returning false for "stop" ends
	 * parsing, so the tokens after it come back unparsed.
	 */
	static class Opts implements AcceptsArguments {
		@Option(shortName = "v")
		boolean verbose = false;
		@Option(shortName = "n", documentation = "How many pieces of content to make; the count must be "
				+ "a whole number above zero, or the run stops at once.")
		int count = 1;
		@Option
		String name;
		@Option
		Color color = Color.RED;
		List<String> args = new ArrayList<String>();

		public boolean handleArgument(String arg) {
			args.add(arg);
			return !arg.equals("stop");
		}
	}

	static class Types {
		@Option
		boolean flag = true;
		@Option
		short small;
		@Option
		long large;
		@Option
		float ratio;
		@Option
		double weight;
		@Option
		String text;
		@Option
		Class<?> klass;
		@Option
		URL url;
		@Option
		File file;
		@Option
		Color color;
		@Option
		List<Integer> sizes = new ArrayList<Integer>();
	}

	/**
	 * Supplies a single yyyy-MM-dd format to the abstract date parser. Text that matches no format
	 * is rejected with a message naming the option.
	 */
	static class Dates extends AbstractDateValueParser {
		protected Collection<DateFormat> dateFormats() {
			return Collections.<DateFormat>singletonList(new SimpleDateFormat("yyyy-MM-dd"));
		}
	}

	class Upper implements ValueParser {
		public Object parse(OptionDescription desc, Class<?> type, String value) {
			return value.toUpperCase();
		}
	}

	static class Parsed {
		@Option(valueParser = Dates.class)
		Date when;
		@Option(valueParser = Upper.class)
		String code;
	}

	static class Twice {
		@Option(shortName = "d")
		boolean dry;
		@Option(shortName = "d")
		boolean debug;
	}

	static class Odd {
		@Option
		Thread thread;
	}

	static class Abstract {
		@Option(valueParser = AbstractDateValueParser.class)
		Date when;
	}

	private static <T> OptionParser<T> parser(T options) {
		return new OptionParser<T>(options);
	}

	@Test
	public void parsesCommandLine() throws Exception {
		Opts opts = new Opts();
		// Trace: --name='a b' drops the quotes; -vn sets verbose and n takes the next token 5;
		// file is an argument; after -- even -x is an argument; stop is recorded and then ends
		// parsing, leaving rest as the returned remainder.
		String[] rest = parser(opts).parse(new String[] {"--name='a b'", "-vn", "5", "file", "--", "-x",
				"stop", "rest"});
		assertTrue(opts.verbose);
		assertEquals(5, opts.count);
		assertEquals("a b", opts.name);
		assertEquals(Arrays.asList("file", "-x", "stop"), opts.args);
		assertArrayEquals(new String[] {"rest"}, rest);
	}

	@Test
	public void shortGroupEndingInFlagLeavesNextArgument() throws Exception {
		Opts opts = new Opts();
		// v is a boolean, so stop is an argument rather than its value. Once stop ends parsing,
		// --name=x is returned untouched and name stays null.
		String[] rest = parser(opts).parse(new String[] {"-v", "stop", "--name=x"});
		assertTrue(opts.verbose);
		assertEquals(Arrays.asList("stop"), opts.args);
		assertArrayEquals(new String[] {"--name=x"}, rest);
		assertNull(opts.name);

		opts = new Opts();
		// Options that come after an argument are still parsed while the handler keeps returning
		// true, and nothing is left over.
		assertArrayEquals(new String[0], parser(opts).parse(new String[] {"file", "-v"}));
		assertTrue(opts.verbose);
	}

	@Test
	public void convertsValuesByFieldType() throws Exception {
		Types types = new Types();
		// off is read as false, java.lang.String loads that class, blue matches the constant BLUE,
		// and the repeated --sizes appends 1 and then 2 to the list field.
		parser(types).parse(new String[] {"--flag=off", "--small=3", "--large=40000000000", "--ratio=1.5",
				"--weight=2.25", "--text=hi", "--klass=java.lang.String", "--url=http://example.com/a",
				"--file=a.txt", "--color=blue", "--sizes=1", "--sizes=2"});
		assertFalse(types.flag);
		assertEquals(3, types.small);
		assertEquals(40000000000L, types.large);
		assertEquals(1.5f, types.ratio, 0);
		assertEquals(2.25, types.weight, 0);
		assertEquals("hi", types.text);
		assertEquals(String.class, types.klass);
		assertEquals(new URL("http://example.com/a"), types.url);
		assertEquals(new File("a.txt"), types.file);
		assertEquals(Color.BLUE, types.color);
		assertEquals(Arrays.asList(1, 2), types.sizes);
	}

	@Test
	public void usesValueParsersNamedInAnnotation() throws Exception {
		Parsed parsed = new Parsed();
		parser(parsed).parse(new String[] {"--when=2026-12-17", "--code=ab"});
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-17"), parsed.when);
		assertEquals("AB", parsed.code);
		// The same Parsed object is reused; only the date text changes, to one the yyyy-MM-dd
		// format cannot read.
		assertEquals("Malformed data in --when", assertThrows(InvalidOptionValue.class,
				() -> parser(parsed).parse(new String[] {"--when=soon"})).getMessage());
	}

	@Test
	public void loadsPropertiesByLongName() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("count", "3");
		properties.setProperty("verbose", "on");
		// A key that matches no long name is ignored without an error.
		properties.setProperty("unknown", "1");
		Opts opts = new Opts();
		parser(opts).loadProperties(properties);
		assertEquals(3, opts.count);
		assertTrue(opts.verbose);
	}

	@Test
	public void describesOptionsInUsage() {
		String usage = parser(new Opts()).usage();
		assertTrue(usage, usage.contains("--name=<value>\n"));
		// Built from an instance, count shows its value 1 as a Default line and no =<value>, and
		// its documentation is wrapped into lines indented by four spaces.
		assertTrue(usage, usage.contains("--count (-n)\n"
				+ "    How many pieces of content to make; the count must be a whole number\n"
				+ "    above zero, or the run stops at once.\n"
				+ "    Default: 1\n"));
		// Enum options list their allowed values through the constants' toString, which is lower
		// case here.
		assertTrue(usage, usage.contains("--color\n    Allowed values: red, blue.\n    Default: red\n"));
		// The static form works from the class alone and, for count, shows =<value> instead of a
		// Default line.
		assertTrue(OptionParser.usage(Opts.class).contains("--count=<value> (-n)\n"));
	}

	@Test
	public void reportsBadInput() {
		OptionParser<Opts> parser = parser(new Opts());
		assertEquals("Don't know about --nope.", assertThrows(NoSuchOptionException.class,
				() -> parser.parse(new String[] {"--nope"})).getMessage());
		assertEquals("Don't know -z.", assertThrows(NoSuchOptionException.class,
				() -> parser.parse(new String[] {"-z"})).getMessage());
		// A hyphen inside a long name is not taken as an option name, so this fails as unparsable
		// rather than as unknown.
		assertEquals("I cannot parse arg --dry-run.", assertThrows(BadCommandLineException.class,
				() -> parser.parse(new String[] {"--dry-run"})).getMessage());
		assertEquals("Option --name requires a value.", assertThrows(MandatoryValueMissing.class,
				() -> parser.parse(new String[] {"--name"})).getMessage());
		assertEquals("Option --count can't accept value many.", assertThrows(InvalidOptionValue.class,
				() -> parser.parse(new String[] {"-n", "many"})).getMessage());
		// A bare numeric option is converted from a null value and rejected, unlike --name, which
		// reports a missing value.
		assertEquals("Option --weight can't accept value null.", assertThrows(InvalidOptionValue.class,
				() -> parser(new Types()).parse(new String[] {"--weight"})).getMessage());
		// Types does not implement AcceptsArguments, so any free argument is an error.
		assertEquals("Arguments are  not allowed (only options); x violates this.",
				assertThrows(ArgumentsNotExpectedException.class,
						() -> parser(new Types()).parse(new String[] {"x"})).getMessage());
		// These three cases fail in the constructor: two fields share the short name d, Thread has
		// no conversion, and an abstract value parser class cannot be instantiated.
		assertEquals("More than one field defines shortName d.", assertThrows(DuplicateOptionException.class,
				() -> parser(new Twice())).getMessage());
		assertEquals("Internal error: Option --thread has unsupported type java.lang.Thread",
				assertThrows(UnsupportedTypeException.class, () -> parser(new Odd())).getMessage());
		assertEquals("Failed to instantiate value parser " + AbstractDateValueParser.class.getName()
				+ " for option --when", assertThrows(UnsupportedTypeException.class,
						() -> parser(new Abstract())).getMessage());
	}
}
