/*
 * Runs the whole builder end to end into a temporary folder. One package holds Circle, whose draw
 * method calls render. The other holds Board, which has a Circle field and a paint method calling
 * circle.draw(). The expected files show the layout: a package line, an import only where another
 * package's type is used, a blank line, the class, its fields, and each method after a blank line,
 * indented four spaces per level.
 */
package org.syrabex.bones.library;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syrabex.bones.base.BClass;
import org.syrabex.bones.base.BMethod;
import org.syrabex.bones.base.BPackage;
import org.syrabex.bones.base.CallChain;
import org.syrabex.bones.base.TypeSettable;
import org.syrabex.solar.io.FileLocator;

class BonesBuilderTest
{
    @Test
    void writesEachClassOfEachPackage(@TempDir Path target) throws IOException
    {
        BonesBuilder builder = new BonesBuilder();
        BPackage shapes = builder.newPackage("org", "shapes");
        BMethod draw = shapes.newClass("Circle").newMethod("draw");
        // A call with no arguments still prints empty parentheses, as render() in the expected
        // text shows.
        draw.newStatement().externalMethodCall("render");

        BPackage canvas = builder.newPackage("org", "canvas");
        BClass board = canvas.newClass("Board");
        TypeSettable circleType = new TypeSettable();
        circleType.setType(shapes, "Circle");
        CallChain paint = board.newMethod("paint").newStatement();
        paint.chainVariable(board.newField(circleType, "circle"));
        paint.chainMethod(draw);

        builder.constructAndOutputFiles(new FileLocator(target.toFile()));

        assertEquals("""
            package org.shapes;

            public class Circle
            {

                public void draw()
                {
                    render();
                }
            }
            """, Files.readString(target.resolve("org/shapes/Circle.java")));
        // Circle comes in through org.shapes.*, so the field is declared by its simple name.
        assertEquals("""
            package org.canvas;
            import org.shapes.*;

            public class Board
            {
                private Circle circle;

                public void paint()
                {
                    circle.draw();
                }
            }
            """, Files.readString(target.resolve("org/canvas/Board.java")));
    }
}
