package net.jalreto.options.err;

/**
 * The exception occurs when bundle couldn't define command from command line
 * @see net.jalreto.options.Bundle
 */
public class UnknownCommandException extends RuntimeException
{
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = 9127836676194918767L;

	public UnknownCommandException(String s)
	{
		super(s);
	}
}
