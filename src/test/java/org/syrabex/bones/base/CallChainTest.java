/*
 * Tests CallChain against an Owner class in package home. The main test builds a chain with every
 * element kind: a type, an external call with two arguments, a nested chain, a linked chain and a
 * method. It resolves the types through a tracker for home and expects dots only between elements
 * and commas between arguments. The other tests pin down that an empty chain prints this, that a
 * null link throws, and that notifyUsed marks chained methods as used.
 */
package org.syrabex.bones.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;
import org.syrabex.bones.impl.ImportTrackerImpl;
import org.syrabex.bones.library.BonesBuilder;
import org.syrabex.solar.pretty.PrettyPrinter;

class CallChainTest
{
    private final BonesBuilder builder_ = new BonesBuilder();
    private final BPackage home_ = builder_.newPackage("home");
    private final BClass owner_ = home_.newClass("Owner");

    private static String print(CallChain chain)
    {
        StringWriter out = new StringWriter();
        chain.outputTo(new PrettyPrinter(out));
        return out.toString();
    }

    @Test
    void printsMixedElementsAfterResolvingTypes()
    {
        BPackage tools = builder_.newPackage("tools");
        tools.newClass("Util");
        TypeSettable ownerType = new TypeSettable();
        ownerType.setType(home_, "Owner");
        BVariable field = owner_.newField(ownerType, "field");
        BMethod run = owner_.newMethod("run");

        CallChain chain = new CallChain();
        chain.chainType().setType(tools, "Util");
        ArgumentSet arguments = chain.externalMethodCall("wrap");
        arguments.newArgument().chainExpression(pp -> pp.print("1"));
        arguments.newArgument().chainVariable(field);
        CallChain sub = new CallChain();
        sub.externalVariable("inner");
        chain.chainCallChain(sub);
        CallChain link = new CallChain();
        link.chainMethod(run);
        chain.chainLink(link);

        // Types are resolved before printing. Util comes from tools, not home, yet is expected to
        // print by its simple name.
        chain.completeReferenceConstruction(new ImportTrackerImpl(home_));

        // The nested chain and the linked chain each join with one dot, and the method link adds
        // its empty parentheses.
        assertEquals("Util.wrap(1, field).inner.run()", print(chain));
    }

    @Test
    void emptyChainPrintsThis()
    {
        assertEquals("this", print(new CallChain()));
    }

    @Test
    void nullLinkIsRefused()
    {
        assertThrows(RuntimeException.class, () -> new CallChain().chainLink(null));
    }

    @Test
    void notifyUsedMarksChainedMethods()
    {
        BMethod run = owner_.newMethod("run");
        CallChain chain = new CallChain();
        chain.chainMethod(run);
        // A method starts unused, and chaining it does not mark it as used by itself.
        assertFalse(run.isUsed());

        chain.notifyUsed();

        assertTrue(run.isUsed());
    }
}
