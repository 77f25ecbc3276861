package net.jalreto.options.err;

/**
 * The exception occurs when program expects option/command/... and instead get something else.
 */
public class ArgumentsNotExpectedException extends RuntimeException
{
    /**
     * Unchecked, so callers need not declare it; the text becomes the exception message.
     */
    public ArgumentsNotExpectedException(String s)
    {
        super(s);
    }
}
