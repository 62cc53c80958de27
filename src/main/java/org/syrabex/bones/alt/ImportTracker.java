/*
 * Import bookkeeping for one file: types are registered during construction, completeConstruction
 * settles how each prints, and outputTo then writes the package and import lines.
 */
package org.syrabex.bones.alt;

import org.syrabex.solar.pretty.GeneralOutput;
import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * Tracks the types one generated file refers to, and prints its package and import lines.
 */
public interface ImportTracker
{
    public GeneralOutput registerBaseType(PackageReference packageRef, String name);

    public void completeConstruction();

    public void outputTo(PrettyPrinter pp);

    public void clearAll();
}
