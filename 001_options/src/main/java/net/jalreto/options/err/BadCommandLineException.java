/*
 * Unchecked error for a bad command line, carrying only a message.
 */
package net.jalreto.options.err;

/**
 * Bad command line
 */
public class BadCommandLineException extends RuntimeException
{
    public BadCommandLineException(String s)
    {
        super(s);
    }
}
