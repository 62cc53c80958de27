/*
 * Declares two generated classes and writes their source under the folder named by the first
 * argument. Item.show prints a string literal, and Greeter has an Item field and a greet method
 * that calls show on it, so Item is referred to from another package.
 */
import java.io.File;
import java.io.IOException;

import org.syrabex.bones.base.ArgumentSet;
import org.syrabex.bones.base.BClass;
import org.syrabex.bones.base.BMethod;
import org.syrabex.bones.base.BPackage;
import org.syrabex.bones.base.BVariable;
import org.syrabex.bones.base.CallChain;
import org.syrabex.bones.base.TypeSettable;
import org.syrabex.bones.library.BonesBuilder;
import org.syrabex.solar.io.FileLocator;

/**
 * Writes com/example/model/Item.java and com/example/app/Greeter.java under the folder named by
 * its argument.
 */
public class Example
{
    public static void main(String[] args) throws IOException
    {
        BonesBuilder builder = new BonesBuilder();

        BPackage model = builder.newPackage("com", "example", "model");
        BMethod show = model.newClass("Item").newMethod("show");
        CallChain print = show.newStatement();
        // These are bare names with no declared type behind them, and each element is joined to
        // the next by a dot, ending as System.out.println("hello").
        print.externalVariable("System");
        print.externalVariable("out");
        ArgumentSet printArguments = print.externalMethodCall("println");
        printArguments.newArgument().chainExpression(pp -> pp.print("\"hello\""));

        BPackage app = builder.newPackage("com", "example", "app");
        BClass greeter = app.newClass("Greeter");
        TypeSettable itemType = new TypeSettable();
        itemType.setType(model, "Item");
        BVariable item = greeter.newField(itemType, "item");
        CallChain greet = greeter.newMethod("greet").newStatement();
        // A field link followed by a method link, which prints as item.show();
        greet.chainVariable(item);
        greet.chainMethod(show);

        // Every package is resolved and written in this single call. With no argument, args[0]
        // throws ArrayIndexOutOfBoundsException before anything is written.
        builder.constructAndOutputFiles(new FileLocator(new File(args[0])));
    }
}
