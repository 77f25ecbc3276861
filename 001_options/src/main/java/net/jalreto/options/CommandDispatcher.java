package net.jalreto.options;

/**
 * Abstract superclass for all command dispatcher options.
 * A command dispatcher turns the initial arguments into commands. For instance,
 * a program creating templated content might have a 'generate' command
 * and a 'clean' command:
 * 
 *     $ java CreateContent generate --language=French
 *        
 * Here generate is the command, and language is one of the 
 * flags.
 * 
 */
public abstract class CommandDispatcher<C> implements AcceptsArguments {
	
	/**
	 * Null until handleArgument has run. It then holds whatever handleCommand returned for the
	 * first bare argument.
	 */
	protected C command;
	
	/**
	 * The first argument on the command line is passed to this method.
	 * It selects the command through handleCommand; the command's options
	 * are then used to handle the rest of the arguments.
	 * @param cmdname The first argument on the command line
	 * @return Always false, so that the remaining arguments are returned
	 * for the selected command.
	 */
	public boolean handleArgument(String cmdname) {
		command = handleCommand(cmdname);
		return false;
	}
	
	/**
	 * Receives the first bare argument and returns the command object whose annotated fields take
	 * the remaining options.
	 */
	public abstract C handleCommand(String cmdname);
	
	/**
	 * @return the selectedCommand
	 */
	public C getSelectedCommand() {
		return command;
	}
	
	/**
	 * Scans the selected command object's fields, so it is only usable once a command has been
	 * chosen.
	 */
	OptionParser<C> getOptionParser() {
		return new OptionParser<C>(this.command);
	}
}
