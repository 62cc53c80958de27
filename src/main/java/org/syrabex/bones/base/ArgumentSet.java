/*
 * Keeps a call's arguments in insertion order. The caller fills each one after newArgument,
 * completeConstruction resolves their types, and outputTo prints them separated by commas.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * The arguments of one method call, each a chain of its own.
 */
public final class ArgumentSet
{
    private final SimpleVector<CallChain> arguments_ = new SimpleVector<CallChain>();

    /**
     * Appends an empty argument and returns it for the caller to fill.
     */
    public CallChain newArgument()
    {
        CallChain argument = new CallChain();
        arguments_.addElement(argument);
        return argument;
    }

    public void completeConstruction(ImportTracker imports)
    {
        for (CallChain argument : arguments_)
            argument.completeReferenceConstruction(imports);
    }

    public void outputTo(PrettyPrinter pp)
    {
        // An empty set prints nothing at all, because the surrounding parentheses are not printed
        // here.
        for (int i = 0; i < arguments_.size(); i++)
        {
            if (i != 0)
                pp.print(", ");

            arguments_.get(i).outputTo(pp);
        }
    }
}
