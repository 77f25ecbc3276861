package net.jalreto.options;

/**
 * An options object implementing this interface can handle 
 * arguments to the command at the top level. This means
 * that the commandline may look like this:
 *    
 *    program --flag arg1
 *    
 */
public interface AcceptsArguments {

	/** 
	 * Handles an argument.
	 * @param arg The argument value
	 * @return True to keep handling arguments, false to stop and hand the
	 * remaining arguments back to the caller.
	 */
	public boolean handleArgument(String arg);
}
