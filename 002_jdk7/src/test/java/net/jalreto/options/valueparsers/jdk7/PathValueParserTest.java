/*
 * Checks that a Path field annotated with PathValueParser is filled through the ordinary
 * OptionParser, giving a path equal to Paths.get of the three name parts.
 */
package net.jalreto.options.valueparsers.jdk7;

import static org.junit.Assert.assertEquals;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import net.jalreto.options.Option;
import net.jalreto.options.OptionParser;

public class PathValueParserTest {

	static class Options {
		@Option(valueParser = PathValueParser.class)
		Path output;
	}

	@Test
	public void parsesPathThroughTopLevelParser() throws Exception {
		Options options = new Options();
		new OptionParser<Options>(options).parse(new String[] {"--output=some/dir/f.txt"});
		assertEquals(Paths.get("some", "dir", "f.txt"), options.output);
	}
}
