/*
 * Tests ImportTrackerImpl for a file in package x.a, with packages x.b and x.c beside it. Each
 * test creates classes, registers types, completes construction, and checks the printed header and
 * how each type prints. Together they show that the file's own package is not imported, that
 * imports are whole-package wildcards, and that a simple name found in two candidate packages
 * prints fully qualified instead of imported.
 */
package org.syrabex.bones.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.syrabex.bones.base.BPackage;
import org.syrabex.bones.library.BonesBuilder;
import org.syrabex.solar.pretty.PrettyPrinter;

class ImportTrackerImplTest
{
    private final BonesBuilder builder_ = new BonesBuilder();
    private final BPackage a_ = builder_.newPackage("x", "a");
    private final BPackage b_ = builder_.newPackage("x", "b");
    private final BPackage c_ = builder_.newPackage("x", "c");
    private final ImportTrackerImpl tracker_ = new ImportTrackerImpl(a_);

    private static String print(Consumer<PrettyPrinter> output)
    {
        StringWriter out = new StringWriter();
        output.accept(new PrettyPrinter(out));
        return out.toString();
    }

    @Test
    void printsPackageAndImportsButNotTheContainingPackage()
    {
        a_.newClass("A");
        b_.newClass("B");
        tracker_.registerBaseType(a_, "A");
        tracker_.registerBaseType(b_, "B");
        tracker_.completeConstruction();

        assertEquals("package x.a;\nimport x.b.*;\n", print(tracker_::outputTo));
    }

    @Test
    void oneNameFromTwoPackagesPrintsQualifiedFromBoth()
    {
        b_.newClass("X");
        c_.newClass("X");
        var fromB = tracker_.registerBaseType(b_, "X");
        var fromC = tracker_.registerBaseType(c_, "X");
        tracker_.completeConstruction();

        assertEquals("x.b.X", print(fromB::output));
        assertEquals("x.c.X", print(fromC::output));
        // Neither x.b nor x.c is imported, because their only registered types print qualified.
        assertEquals("package x.a;\n", print(tracker_::outputTo));
    }

    @Test
    void laterPackageTypeClashingWithEarlierPackagePrintsQualified()
    {
        b_.newClass("X");
        b_.newClass("Y");
        c_.newClass("X");
        var y = tracker_.registerBaseType(b_, "Y");
        var x = tracker_.registerBaseType(c_, "X");
        tracker_.completeConstruction();

        assertEquals("Y", print(y::output));
        // Y is reached through an import of x.b. That import brings x.b's X into scope, so X from
        // x.c prints qualified, even though only Y was registered from x.b.
        assertEquals("x.c.X", print(x::output));
    }
}
