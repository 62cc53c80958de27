/*
 * Gives access to the argument list of a call element.
 */
package org.syrabex.bones.base;

public interface MethodCall
{
    public ArgumentSet getArguments();
}
