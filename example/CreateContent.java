/*
 * A small command-line program with a global -v option on the dispatcher, followed by either a
 * generate command with its own options or a clean command that takes file names. main registers
 * both commands, lets CommandOptionParser fill the dispatcher and the chosen command, then prints
 * the command and the verbose flag. On any of the four caught errors it prints the message and the
 * usage of both option sets, then exits with status 1.
 */
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.jalreto.options.AcceptsArguments;
import net.jalreto.options.CommandOptionParser;
import net.jalreto.options.Option;
import net.jalreto.options.OptionParser;
import net.jalreto.options.RegistryCommandDispatcher;
import net.jalreto.options.err.AmbiguousCommandException;
import net.jalreto.options.err.NoSuchCommandException;
import net.jalreto.options.err.OptionParseException;
import net.jalreto.options.err.UnknownCommandException;
import net.jalreto.options.valueparsers.jdk7.PathValueParser;

/**
 * The program that the javadoc of CommandDispatcher describes, with a 'generate' and a 'clean'
 * command:
 * 
 *     $ java CreateContent generate --language=French
 * 
 */
public class CreateContent extends RegistryCommandDispatcher<Object> {

	public enum Language { French, German, English }

	@Option(shortName = "v", documentation = "Tell more about what is done.")
	boolean verbose = false;

	public static class Generate {
		@Option(documentation = "The language of the content.")
		Language language = Language.English;
		@Option(shortName = "c", documentation = "How many pieces of content to generate.")
		int count = 1;
		/**
		 * Converted by the jdk7 PathValueParser; without --output it stays null and prints as
		 * null.
		 */
		@Option(valueParser = PathValueParser.class, documentation = "Where the content would go.")
		Path output;

		public String toString() {
			return "generate language=" + language + " count=" + count + " output=" + output;
		}
	}

	public static class Clean implements AcceptsArguments {
		List<String> files = new ArrayList<String>();

		/**
		 * Always returns true, so every remaining argument becomes a file name.
		 */
		public boolean handleArgument(String file) {
			files.add(file);
			return true;
		}

		public String toString() {
			return "clean files=" + files;
		}
	}

	public static void main(String[] args) {
		CreateContent dispatcher = new CreateContent();
		// Commands must be registered before parse, which selects among them by name.
		dispatcher.addCommand("generate", new Generate());
		dispatcher.addCommand("clean", new Clean());
		try {
			new CommandOptionParser<CreateContent>(dispatcher).parse(args);
			System.out.println(dispatcher.getSelectedCommand() + " verbose=" + dispatcher.verbose);
		}
		catch (OptionParseException | UnknownCommandException | NoSuchCommandException
				| AmbiguousCommandException e) {
			System.err.println(e.getMessage());
			// The generate usage is built from a new Generate, so its defaults are the field
			// initializers rather than any values read before the error.
			System.err.print("Usage: CreateContent [options] generate [options] | clean <file>...\n"
					+ "Options:\n" + new OptionParser<CreateContent>(dispatcher).usage()
					+ "Options of generate:\n" + new OptionParser<Generate>(new Generate()).usage());
			System.exit(1);
		}
	}
}
