/*
 * Adds class creation to a package reference. GeneratedPackage implements it.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.PackageReference;

/**
 * A generated package. A generated type is named to a TypeSettable by its BPackage and class
 * name.
 */
public interface BPackage
extends PackageReference
{
    public BClass newClass(String name);
}
