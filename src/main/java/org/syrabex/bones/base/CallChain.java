/*
 * Builds an ordered list of output elements (variables, expressions, types, method calls, adapted
 * links and nested chains) and prints them in order as one dotted expression. Each builder method
 * appends one element; chainMethod and externalMethodCall return the call's argument set so the
 * caller can fill it in afterwards. completeReferenceConstruction must run before printing,
 * because type elements only get their printable reference there. Printing passes one DotHandler
 * through every element: each asks it for a separator before printing and marks one as needed
 * afterwards. notifyUsed is forwarded to the elements that track use.
 */
package org.syrabex.bones.base;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.GeneralOutput;
import org.syrabex.solar.pretty.PrettyPrinter;

public final class CallChain implements ChainLink
{
    /**
     * Elements in the order they were chained, which is also the order they print in.
     */
    private final SimpleVector<Element> elements_;
    
    public CallChain()
    {
        elements_ = new SimpleVector<Element>();
    }

    public String toString()
    {
        return new StringBuilder("Callchain[").append(elements_).append("]").toString();
    }

    public void chainVariable(BVariable variable)
    {
        // Only this overload marks the variable as used when it is chained; the other element
        // kinds forward use only when this chain's notifyUsed runs.
        variable.notifyUsed();
        elements_.addElement(new VariableElement(variable));
    }

    public void chainVariable(ChainLink variable)
    {
        // Goes through chainLink, so a null argument throws there instead of being stored.
        chainLink(variable);
    }

    public void chainExpression(BExpression expression)
    {
        elements_.addElement(new ExpressionElement(expression));
    }

    public void chainType(TypeSettable type)
    {
        elements_.addElement(new TypeElement(type));
    }
    
    /**
     * Creates an empty TypeSettable, chains it and returns it so the caller can set the type
     * later; it becomes a reference only in completeReferenceConstruction.
     */
    public TypeSettable chainType()
    {
        TypeSettable type = new TypeSettable();
        
        chainType(type);
      
        return type;
    }

    public void externalVariable(String variableName)
    {
        elements_.addElement(new ExternalVariableElement(variableName));
    }

    /**
     * The returned set is the one the element prints, so arguments added after this call still
     * appear in the output.
     */
    public ArgumentSet externalMethodCall(String methodName)
    {
        ExternalMethodElement me = new ExternalMethodElement(methodName);
        elements_.addElement(me);
        
        return me.getArguments();
    }

    /**
     * Returns the element itself as the MethodCall, so arguments set on it later are printed with
     * this call.
     */
    public MethodCall chainMethod(BMethod target)
    {
        MethodElement me = new MethodElement(target);
        elements_.addElement(me);
        
        return me;
    }
    
    public void notifyUsed()
    {
        for (Element e : elements_)
            e.notifyUsed();
    }
    
    /**
     * Adapts any ChainLink into an element by forwarding output, use tracking and reference
     * resolution to it; the link prints through its own outputLink, using the chain's shared
     * DotHandler.
     */
    public void chainLink(final ChainLink link)
    {
        if (link == null)
            throw new RuntimeException("Null link");
        
        elements_.addElement(new Element() {
            public String toString()
            {
                return new StringBuilder("Link:").append(link).toString();
            }
            
            public void outputTo(PrettyPrinter pp, DotHandler dotHandler)
            {
                link.outputLink(pp, dotHandler);
            }
            
            public void notifyUsed()
            {
                link.notifyUsed();
            }
            
            public void completeReferenceConstruction(ImportTracker imports)
            {
                link.completeReferenceConstruction(imports);
            }
        });
    }

    public void chainCallChain(CallChain subChain)
    {
        elements_.addElement(new CallChainElement(subChain));
    }
    
    /**
     * Must run before output: TypeElement gets its printable reference here, and method elements
     * resolve any arguments they hold.
     */
    public void completeReferenceConstruction(ImportTracker imports)
    {
        final int numberOfElements = elements_.size();
        
        for (int i = 0; i < numberOfElements; i++)
            elements_.get(i).completeReferenceConstruction(imports);
    }

    public void outputLink(PrettyPrinter pp)
    {
        outputTo(pp);
    }

    /**
     * Keeps the caller's DotHandler, so this chain prints as one segment of an enclosing chain.
     */
    public void outputLink(PrettyPrinter pp, DotHandler dotHandler)
    {
        outputTo(pp, dotHandler);
    }

    public final void outputTo(
        PrettyPrinter pp)
    {
        // A fresh handler means a top-level chain starts with no separator pending.
        outputTo(pp, new DotHandler());
    }

    private final void outputTo(
        PrettyPrinter pp,
        DotHandler dotHandler)
    {
        // An empty chain prints "this" only when nothing is pending before it, then sets the dot
        // flag so a following element gets a separator; an empty nested chain reached after
        // earlier output prints nothing.
        if ((!dotHandler.isDotNeeded()) && (elements_.isEmpty()))
        {
            pp.print("this");

            dotHandler.setNeedDot();
        }
        else
        {
            final int numberOfElements = elements_.size();
            
            for (int i = 0; i < numberOfElements; i++)
                elements_.get(i).outputTo(pp, dotHandler);
        }
    }

    /**
     * One printable segment; each implementation decides what use tracking and reference
     * resolution mean for it, and several make them no-ops.
     */
    private interface Element
    {
        public void outputTo(PrettyPrinter pp, DotHandler dotHandler);

        public void notifyUsed();

        public void completeReferenceConstruction(ImportTracker imports);
    }

    private static final class ExpressionElement
    implements Element
    {
        private final BExpression expression_;

        public ExpressionElement(BExpression expression)
        {
            expression_ = expression;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
        }

        public String toString()
        {
            return new StringBuilder("Expression:").append(expression_).toString();
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            // Same pattern as the other simple elements: request a separator, print, then flag
            // that the next element needs one.
            dotHandler.outputDotIfReallyNeeded(pp);

            expression_.outputTo(pp);

            dotHandler.setNeedDot();
        }
        public void notifyUsed()
        {

        }
    }

    private static final class VariableElement
    implements Element
    {
        private final BVariable variable_;

        public VariableElement(BVariable variable)
        {
            variable_ = variable;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
            variable_.completeReferenceConstruction(imports);
        }

        public String toString()
        {
            return new StringBuilder("Variable:").append(variable_).toString();
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            // Separator handling is left to the variable's own outputLink; the DotHandler is not
            // called directly here.
            variable_.outputLink(pp, dotHandler);
        }
        
        public void notifyUsed()
        {
            variable_.notifyUsed();
        }
    }

    private static final class TypeElement
    implements Element
    {
        private final TypeSettable type_;
        /**
         * Null until completeReferenceConstruction runs, and outputTo relies on it having been
         * set.
         */
        private GeneralOutput typeReference_;

        public TypeElement(TypeSettable type)
        {
            type_ = type;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
            // Resolving through the ImportTracker decides whether the type prints short or
            // package-qualified.
            typeReference_ = type_.createReference(imports);
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            dotHandler.outputDotIfReallyNeeded(pp);

            typeReference_.output(pp);

            dotHandler.setNeedDot();
        }
        public void notifyUsed()
        {

        }
    }

    private static final class ExternalVariableElement
    implements Element
    {
        private final String variableName_;
        
        public ExternalVariableElement(String variableName)
        {
            variableName_ = variableName;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            dotHandler.outputDotIfReallyNeeded(pp);

            pp.print(variableName_);
            
            dotHandler.setNeedDot();
        }
        public void notifyUsed()
        {

        }
    }

    private static final class MethodElement
    implements Element,
    MethodCall
    {
        private final BMethod target_;
        /**
         * Created lazily by the first getArguments; while it is null, the call prints empty
         * parentheses and resolution skips it.
         */
        private ArgumentSet arguments_ = null;
        
        public MethodElement(BMethod target)
        {
            target_ = target;
        }
        
        public void notifyUsed()
        {
            target_.notifyUsed();
        }
        
        private final ArgumentSet checkArguments()
        {
            if (arguments_ == null)
                arguments_ = new ArgumentSet();
            
            return arguments_;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
            if (arguments_ != null)
                arguments_.completeConstruction(imports);
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            dotHandler.outputDotIfReallyNeeded(pp);
            
            // A missing target still prints the shape of a call, with a placeholder name.
            if (target_ != null)
                target_.outputSimple(pp);
            else
                pp.print("[UNKNOWN_METHOD]");
            
            pp.pchar('(');
            
            if (arguments_ != null)
                arguments_.outputTo(pp);
            
            pp.pchar(')');
            
            dotHandler.setNeedDot();
        } 
        
        /**
         * Returns the same set every time, creating it on the first call.
         */
        public ArgumentSet getArguments()
        {
            return checkArguments();
        }
    }

    /**
     * Prints like MethodElement but uses a plain name and does no use tracking.
     */
    private static final class ExternalMethodElement
    implements Element,
    MethodCall
    {
        private ArgumentSet arguments_ = null;
        private final String methodName_;
        
        public ExternalMethodElement(String methodName)
        {
            methodName_ = methodName;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
            if (arguments_ != null)
                arguments_.completeConstruction(imports);
        }

        public void notifyUsed()
        {

        }
        
        private final ArgumentSet checkArguments()
        {
            if (arguments_ == null)
                arguments_ = new ArgumentSet();
            
            return arguments_;
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            dotHandler.outputDotIfReallyNeeded(pp);
            
            pp.print(methodName_);
            pp.pchar('(');
            
            if (arguments_ != null)
                arguments_.outputTo(pp);
            
            pp.pchar(')');
            
            dotHandler.setNeedDot();
        }

        public ArgumentSet getArguments()
        {
            return checkArguments();
        }
    }
    
    /**
     * Nests another chain and passes it this chain's DotHandler, so its elements join the
     * surrounding ones in one separated sequence and it prints no "this" of its own after earlier
     * output.
     */
    private static final class CallChainElement
    implements Element
    {
        private final CallChain subChain_;

        public CallChainElement(CallChain subChain)
        {
            subChain_ = subChain;
        }
        
        public void completeReferenceConstruction(ImportTracker imports)
        {
            subChain_.completeReferenceConstruction(imports);
        }

        public String toString()
        {
            return new StringBuilder("General:").append(subChain_).toString();
        }
        
        public void notifyUsed()
        {
            subChain_.notifyUsed();
        }

        public void outputTo(
            PrettyPrinter pp,
            DotHandler dotHandler)
        {
            subChain_.outputTo(pp, dotHandler);
        }
    }
}
