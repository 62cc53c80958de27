/*
 * Stores a package and a simple name that can be set at any time before createReference.
 * createReference registers them with the given tracker and returns what prints the type. If
 * setType was never called, both are passed on as null.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.bones.alt.PackageReference;
import org.syrabex.solar.pretty.GeneralOutput;

/**
 * A type that is filled in later, by its package and simple name.
 */
public final class TypeSettable
{
    private PackageReference packageRef_;
    private String name_;

    public void setType(PackageReference packageRef, String name)
    {
        packageRef_ = packageRef;
        name_ = name;
    }

    public GeneralOutput createReference(ImportTracker imports)
    {
        return imports.registerBaseType(packageRef_, name_);
    }
}
