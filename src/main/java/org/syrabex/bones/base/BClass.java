/*
 * Models one generated class, the file it becomes and its own import tracker. Its package runs
 * three steps in order. setupConstructionBase clears the tracker, seeds it with every class name
 * of the package and marks the method statements used. completeConstruction resolves field and
 * statement types and then settles the tracker. outputTo writes the header lines, the class, its
 * fields, and each method after a blank line. Until completeConstruction has run, fields have no
 * type reference to print.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.impl.ImportTrackerImpl;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.PrettyPrinter;

/**
 * A class of a generated package, made by BPackage.newClass. It owns the import tracker of its
 * file.
 */
public final class BClass
{
    private final BPackage package_;
    private final String name_;
    private final ImportTrackerImpl imports_;
    private final SimpleVector<BVariable> fields_ = new SimpleVector<BVariable>();
    private final SimpleVector<BMethod> methods_ = new SimpleVector<BMethod>();

    BClass(BPackage containingPackage, String name)
    {
        package_ = containingPackage;
        name_ = name;
        // The tracker is given this class's package, which it prints as the package line instead
        // of importing it.
        imports_ = new ImportTrackerImpl(containingPackage);
    }

    public BVariable newField(TypeSettable type, String name)
    {
        BVariable field = new BVariable(type, name);
        fields_.addElement(field);
        return field;
    }

    public BMethod newMethod(String name)
    {
        BMethod method = new BMethod(name);
        methods_.addElement(method);
        return method;
    }

    String getName()
    {
        return name_;
    }

    /**
     * Registers every class name of the package first, so that a same-named type from another
     * package prints qualified.
     */
    void setupConstructionBase(SimpleVector<BClass> packageClasses)
    {
        // Clearing first means a repeated setup starts empty rather than adding to names left from
        // an earlier run.
        imports_.clearAll();

        for (BClass c : packageClasses)
            imports_.registerBaseType(package_, c.name_);

        for (BMethod method : methods_)
            method.notifyStatementsUsed();
    }

    void completeConstruction()
    {
        for (BVariable field : fields_)
            field.completeReferenceConstruction(imports_);

        for (BMethod method : methods_)
            method.completeReferenceConstruction(imports_);

        // This runs only after every field and statement has registered its types, so the tracker
        // sees the whole file.
        imports_.completeConstruction();
    }

    void outputTo(PrettyPrinter pp)
    {
        imports_.outputTo(pp);
        pp.newLine();
        pp.print("public class ").print(name_).newLine().print("{").newLine();
        pp.indent();

        for (BVariable field : fields_)
            field.outputDeclaration(pp);

        for (BMethod method : methods_)
        {
            pp.newLine();
            method.outputDeclaration(pp);
        }

        pp.outdent();
        pp.print("}").newLine();
    }
}
