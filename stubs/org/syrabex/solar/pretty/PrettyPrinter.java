/*
 * A small stand-in for the maker's solar utility library, written from its callers here.
 */
package org.syrabex.solar.pretty;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes through to a Writer, preceding text that starts a line with four spaces per open level.
 */
public class PrettyPrinter
{
    private final Writer out_;
    private int level_ = 0;
    private boolean atLineStart_ = true;

    public PrettyPrinter(Writer out)
    {
        out_ = out;
    }

    public PrettyPrinter print(String text)
    {
        if (atLineStart_ && !text.isEmpty())
        {
            atLineStart_ = false;
            write("    ".repeat(level_));
        }
        write(text);
        return this;
    }

    public PrettyPrinter pchar(char c)
    {
        return print(String.valueOf(c));
    }

    public PrettyPrinter newLine()
    {
        write("\n");
        atLineStart_ = true;
        return this;
    }

    public void indent()
    {
        level_++;
    }

    public void outdent()
    {
        level_--;
    }

    private void write(String text)
    {
        try
        {
            out_.write(text);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
