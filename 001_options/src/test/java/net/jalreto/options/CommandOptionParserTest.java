/*
 * Tests how CommandOptionParser reads the dispatcher's own options, picks one registered command
 * by name and passes the remaining words to that command. Each case builds a fresh Dispatcher, so
 * no state carries between cases. The tolerant flag decides whether a unique prefix may stand for
 * a command name.
 */
package net.jalreto.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.jalreto.options.err.AmbiguousCommandException;
import net.jalreto.options.err.NoSuchCommandException;
import net.jalreto.options.err.UnknownCommandException;

public class CommandOptionParserTest {

	static class Generate {
		@Option(shortName = "c")
		int count = 1;
	}

	static class Clean implements AcceptsArguments {
		List<String> files = new ArrayList<String>();

		public boolean handleArgument(String file) {
			files.add(file);
			return true;
		}
	}

	/**
	 * Registers both "Clean" and "clear" so that the prefix "cle" has two candidates.
	 */
	static class Dispatcher extends RegistryCommandDispatcher<Object> {
		@Option(shortName = "v")
		boolean verbose = false;

		Dispatcher(boolean tolerant) {
			super(tolerant);
			addCommand("generate", new Generate());
			addCommand("Clean", new Clean());
			addCommand("clear", new Clean());
		}
	}

	private static Dispatcher parse(boolean tolerant, String... args) throws Exception {
		Dispatcher dispatcher = new Dispatcher(tolerant);
		new CommandOptionParser<Dispatcher>(dispatcher).parse(args);
		return dispatcher;
	}

	@Test
	public void runsTheNamedCommand() throws Exception {
		// The command word matches regardless of case, and -c after it is read as an option of
		// Generate, not of the dispatcher.
		Dispatcher dispatcher = parse(false, "-v", "GENERATE", "-c", "5");
		assertTrue(dispatcher.verbose);
		assertEquals(5, ((Generate) dispatcher.getSelectedCommand()).count);
		// "clean" selects the command registered as "Clean"; after "--", "-b" is passed on as an
		// argument.
		Clean clean = (Clean) parse(false, "clean", "a", "--", "-b").getSelectedCommand();
		assertEquals(Arrays.asList("a", "-b"), clean.files);
	}

	@Test
	public void matchesCommandNames() throws Exception {
		assertTrue(parse(true, "gen").getSelectedCommand() instanceof Generate);
		assertEquals("No such command: gen", assertThrows(NoSuchCommandException.class,
				() -> parse(false, "gen")).getMessage());
		// The message names both candidates in lower case, in either order.
		String message = assertThrows(AmbiguousCommandException.class, () -> parse(true, "cle")).getMessage();
		assertTrue(message, message.matches("Did you mean (clean or clear|clear or clean)\\?"));
		// Options alone, with no command word, are rejected.
		assertThrows(UnknownCommandException.class, () -> parse(false, "-v"));
	}
}
