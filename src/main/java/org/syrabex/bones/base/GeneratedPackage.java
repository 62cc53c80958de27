/*
 * Implements a package as a dotted path plus the classes made in it, kept in creation order.
 * setupConstructionBase clears and reseeds each class's tracker, so it must run before
 * completeConstruction or the resolved types would be wiped. Only then does outputFiles walk the
 * path into nested folders and write one file per class. containsType compares simple names with
 * equals, so a name counts as present once any class of that name exists.
 */
package org.syrabex.bones.base;

import java.io.IOException;
import java.io.Writer;

import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.io.FileLocator;
import org.syrabex.solar.pretty.PrettyPrinter;

public final class GeneratedPackage
implements BPackage
{
    private final String[] packagePath_;
    private final SimpleVector<BClass> classes_ = new SimpleVector<BClass>();

    public GeneratedPackage(String... packagePath)
    {
        packagePath_ = packagePath;
    }

    public BClass newClass(String name)
    {
        BClass c = new BClass(this, name);
        classes_.addElement(c);
        return c;
    }

    public void outputPackageComponents(PrettyPrinter pp)
    {
        for (int i = 0; i < packagePath_.length; i++)
        {
            if (i != 0)
                pp.pchar('.');

            pp.print(packagePath_[i]);
        }
    }

    public boolean containsType(String name)
    {
        for (BClass c : classes_)
        {
            if (c.getName().equals(name))
                return true;
        }
        return false;
    }

    public void setupConstructionBase()
    {
        for (BClass c : classes_)
            c.setupConstructionBase(classes_);
    }

    public void completeConstruction()
    {
        for (BClass c : classes_)
            c.completeConstruction();
    }

    /**
     * Writes each class to target/package/path/Name.java.
     */
    public void outputFiles(FileLocator targetDirectory) throws IOException
    {
        FileLocator directory = targetDirectory;

        for (String component : packagePath_)
            directory = directory.getChild(component);

        for (BClass c : classes_)
        {
            // try-with-resources closes each writer even when printing throws. The exception still
            // ends the loop and leaves later classes unwritten.
            try (Writer out = directory.getChild(c.getName() + ".java").openWriter())
            {
                c.outputTo(new PrettyPrinter(out));
            }
        }
    }
}
