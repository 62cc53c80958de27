/*
 * Checks that pieces added to the start of a ChainWorkspace print last-added first, joined by
 * dots: adding a, b and c prints c.b.a.
 */
package org.syrabex.bones.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;
import org.syrabex.solar.pretty.PrettyPrinter;

class ChainWorkspaceTest
{
    @Test
    void printsPiecesInReverseWithDots()
    {
        ChainWorkspace workspace = new ChainWorkspace();
        workspace.appendOutputToStart(pp -> pp.print("a"));
        workspace.appendOutputToStart(pp -> pp.print("b"));
        workspace.appendOutputToStart(pp -> pp.print("c"));

        StringWriter out = new StringWriter();
        workspace.outputTo(new PrettyPrinter(out));

        assertEquals("c.b.a", out.toString());
    }
}
