/*
 * A small stand-in for the maker's solar utility library, written from its callers here.
 */
package org.syrabex.solar.pretty;

public interface GeneralOutput
{
    public void output(PrettyPrinter pp);
}
