/*
 * Models a method with no arguments that returns void. Statements are appended with newStatement
 * and have their types resolved through the class's import tracker. outputDeclaration prints the
 * header, then each statement followed by a semicolon and a line break, inside an indented brace
 * block. The used flag changes only through notifyUsed, which chains call when they refer to this
 * method. notifyStatementsUsed passes the notice on to every statement of the body.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * A method of a generated class, made by BClass.newMethod and declared "public void name()".
 */
public final class BMethod
{
    private final String name_;
    private final SimpleVector<CallChain> statements_ = new SimpleVector<CallChain>();
    private boolean used_ = false;

    BMethod(String name)
    {
        name_ = name;
    }

    /**
     * Appends a statement to the body and returns it for the caller to fill.
     */
    public CallChain newStatement()
    {
        CallChain statement = new CallChain();
        statements_.addElement(statement);
        return statement;
    }

    public void outputSimple(PrettyPrinter pp)
    {
        pp.print(name_);
    }

    public void notifyUsed()
    {
        used_ = true;
    }

    public boolean isUsed()
    {
        return used_;
    }

    void notifyStatementsUsed()
    {
        for (CallChain statement : statements_)
            statement.notifyUsed();
    }

    void completeReferenceConstruction(ImportTracker imports)
    {
        for (CallChain statement : statements_)
            statement.completeReferenceConstruction(imports);
    }

    void outputDeclaration(PrettyPrinter pp)
    {
        pp.print("public void ");
        outputSimple(pp);
        pp.print("()").newLine().print("{").newLine();
        pp.indent();

        for (CallChain statement : statements_)
        {
            statement.outputTo(pp);
            // The semicolon is added here, not by the chain, so every statement ends with one even
            // when the chain is empty and prints "this".
            pp.print(";").newLine();
        }

        pp.outdent();
        pp.print("}").newLine();
    }
}
