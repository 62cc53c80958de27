/*
 * Every chain element prints itself using shared dot state, passes use notices on, and resolves
 * its types.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.solar.pretty.PrettyPrinter;

public interface ChainLink
{
    public void outputLink(PrettyPrinter pp, DotHandler dotHandler);

    public void notifyUsed();

    public void completeReferenceConstruction(ImportTracker imports);
}
