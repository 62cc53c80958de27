/*
 * Lets import tracking print a package's name and ask whether it holds a simple type name.
 */
package org.syrabex.bones.alt;

import org.syrabex.solar.pretty.PrettyPrinter;

public interface PackageReference
{
    /**
     * Prints the dotted package name, such as "com.example.app".
     */
    public void outputPackageComponents(PrettyPrinter pp);

    public boolean containsType(String name);
}
