/*
 * Parses a command line in two stages. The first stage reads the dispatcher's own options up to
 * the command name. The second stage parses the remaining arguments against the options of the
 * command that name selected.
 */
package net.jalreto.options;

import net.jalreto.options.err.InvalidOptionValue;
import net.jalreto.options.err.MandatoryValueMissing;
import net.jalreto.options.err.NoSuchOptionException;
import net.jalreto.options.err.UnknownCommandException;

/**
 * Utility class for handling command options, such as:
 * 
 * 	$ java Main generate --count=5 --language=German 
 * 
 */
public class CommandOptionParser<OC extends CommandDispatcher> extends OptionParser<OC> {

	public CommandOptionParser(OC options) {
		super(options);
	}

	@Override
	public String[] parse(String[] args)
			throws NoSuchOptionException, MandatoryValueMissing,
			InvalidOptionValue {
		String[] remainder = super.parse(args);
		// A null command means no bare argument reached the dispatcher. For example, the arguments
		// held only options, or they ran out before a command name appeared.
		if (options.getSelectedCommand() == null) {
			throw new UnknownCommandException("");
		}
		// A new OptionParser is built over the selected command object here, so that command's
		// fields and defaults are scanned only at this point.
		return options.getOptionParser().parse(remainder);
	}
}
