/*
 * Models a field that is both declared in its class and usable as a link in a call chain.
 * completeReferenceConstruction must run before outputDeclaration, because typeReference_ stays
 * null until then and is needed to print "private Type name;".
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.solar.pretty.GeneralOutput;
import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * A field of a generated class, made by BClass.newField.
 */
public final class BVariable
implements ChainLink
{
    private final TypeSettable type_;
    private final String name_;
    private GeneralOutput typeReference_;
    private boolean used_ = false;

    BVariable(TypeSettable type, String name)
    {
        type_ = type;
        name_ = name;
    }

    public void outputLink(PrettyPrinter pp, DotHandler dotHandler)
    {
        // A dot is printed only if an earlier link asked for one. This link then asks for one
        // before whatever follows it, which gives circle.draw().
        dotHandler.outputDotIfReallyNeeded(pp);

        pp.print(name_);

        dotHandler.setNeedDot();
    }

    public void notifyUsed()
    {
        used_ = true;
    }

    public boolean isUsed()
    {
        return used_;
    }

    public void completeReferenceConstruction(ImportTracker imports)
    {
        typeReference_ = type_.createReference(imports);
    }

    void outputDeclaration(PrettyPrinter pp)
    {
        pp.print("private ");
        typeReference_.output(pp);
        pp.print(" ").print(name_).print(";").newLine();
    }
}
