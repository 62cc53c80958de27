/*
 * A single-method interface, so a lambda such as pp -> pp.print("1") can supply one.
 */
package org.syrabex.bones.base;

import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * An expression the caller supplies, such as a literal, printed as it is.
 */
public interface BExpression
{
    public void outputTo(PrettyPrinter pp);
}
