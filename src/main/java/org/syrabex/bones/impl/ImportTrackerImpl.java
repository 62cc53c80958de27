/*
 * Decides for each type name whether generated code can use the short name under a wildcard import
 * or must print the package-qualified name, and prints the package declaration and imports.
 * registerBaseType hands out TypeLink outputs grouped under per-package trackers. When a second
 * package registers a name that is already taken, both links become qualified.
 * completeConstruction must run after all registrations and before any TypeLink is printed, since
 * it can still switch links to qualified when another registered package contains the same name.
 * clearAll drops every registration but keeps the containing package.
 */
package org.syrabex.bones.impl;

import java.util.HashMap;

import org.syrabex.bones.alt.ImportTracker;
import org.syrabex.bones.alt.PackageReference;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.GeneralOutput;
import org.syrabex.solar.pretty.PrettyPrinter;

public class ImportTrackerImpl
implements ImportTracker
{
    /**
     * Keyed by simple name only, so the first package that registers a name owns the stored link.
     */
    private final HashMap<String,TypeLink> linkMappings_ =
        new HashMap<String,TypeLink>();
    
    private final HashMap<PackageReference,PackageTracker> packageMappings_ =
        new HashMap<PackageReference,PackageTracker>();
    
    /**
     * Packages in the order they were first seen, which sets the import order and the order of
     * clash checks.
     */
    private final SimpleVector<PackageTracker> orderedPackageMappings_ =
        new SimpleVector<PackageTracker>();
    
    private final PackageReference containingPackage_;
    
    public ImportTrackerImpl(PackageReference containingPackage)
    {
        containingPackage_ = containingPackage;
    }
    
    /**
     * Looks up a package's tracker, and on first sight creates one and records it in both the map
     * and the ordered list.
     */
    private final PackageTracker getRelatedTracker(PackageReference reference)
    {
        PackageTracker current = packageMappings_.get(reference);
        
        if (current == null)
        {
            current = new PackageTracker(reference);
            
            packageMappings_.put(reference, current);
            orderedPackageMappings_.addElement(current);
        }
        
        return current;
    }
    
    public GeneralOutput registerBaseType(
        PackageReference packageRef,
        String name)
    {
        PackageTracker newLinkRelatedTracker =
            getRelatedTracker(packageRef);
        
        TypeLink current = linkMappings_.get(name);
        
        if (current == null)
        {
            TypeLink link = new TypeLink(newLinkRelatedTracker,
                name);
            
            linkMappings_.put(name, link);
            newLinkRelatedTracker.addNonSpecificTypeLink(link);
            
            return link;
        }
        else if (newLinkRelatedTracker == current.relatedPackage_)
        {
            // The same package registering the name again shares the existing link, whether or not
            // that link has already become qualified.
            return current;
        }
        else
        {
            // Clash case: List registered from A, then from B, makes A's link qualified and drops
            // it from A's import candidates. B gets a new qualified link that is never stored, so
            // each later call for B creates another one.
            current.setFullSpecify();
            
            TypeLink link = new TypeLink(newLinkRelatedTracker,
                name);
            
            link.setFullSpecify();
            
            return link;
        }
    }
    
    /**
     * Each package's unqualified types are checked against every other registered package. Any
     * clash forces that type to print fully qualified.
     */
    public void completeConstruction()
    {
        final int numberOfPackages = orderedPackageMappings_.size();
        
        for (int first = 0; first < numberOfPackages; first++)
        {
            final PackageTracker base =
                orderedPackageMappings_.get(first);
            
            for (int second = 0;
                second < numberOfPackages;
                second++)
            {
                final PackageTracker other =
                    orderedPackageMappings_.get(second);
                
                // A package is never checked against itself.
                if (base != other)
                    base.checkTypes(other.packageRef_);
            }
        }
    }
    
    public void outputTo(PrettyPrinter pp)
    {
        pp.print("package ");
        containingPackage_.outputPackageComponents(pp);
        pp.print(";").newLine();
        
        for (PackageTracker p : orderedPackageMappings_)
            p.outputImport(pp, containingPackage_);
    }
    
    public void clearAll()
    {
        linkMappings_.clear();
        packageMappings_.clear();
        orderedPackageMappings_.removeAllElements();
    }
    
    private static final class PackageTracker
    {
        private final PackageReference packageRef_;
        private final SimpleVector<TypeLink> nonSpecificTypes_ =
            new SimpleVector<TypeLink>();
        
        public PackageTracker(PackageReference packageRef)
        {
            packageRef_ = packageRef;
        }
        
        public void addNonSpecificTypeLink(TypeLink link)
        {
            nonSpecificTypes_.addElement(link);
        }
        
        public void outputImport(
            PrettyPrinter pp,
            PackageReference containingPackage)
        {
            // An import is written only for a package other than the containing one (compared by
            // object identity) that still has at least one short-named type.
            if ((containingPackage != packageRef_) &&
                (!nonSpecificTypes_.isEmpty()))
            {
                pp.print("import ");
                packageRef_.outputPackageComponents(pp);
                pp.print(".*;").newLine();
            }
        }
        
        public void removeNonSpecificTypeLink(TypeLink link)
        {
            nonSpecificTypes_.removeElementByReference(link);
        }
        
        private final void checkTypes(PackageReference otherRef)
        {
            // Walks backwards so removeElementAt does not shift entries that are still to be
            // visited.
            for (int i = nonSpecificTypes_.size() - 1; i >= 0; i--)
            {
                final TypeLink type = nonSpecificTypes_.get(i);
                
                if (otherRef.containsType(type.name_))
                {
                    // Uses forceFullSpecify rather than setFullSpecify because this loop already
                    // removes the entry by index.
                    type.forceFullSpecify();
                    nonSpecificTypes_.removeElementAt(i);
                }
            }
        }
    }
    
    private static final class TypeLink
    implements GeneralOutput
    {
        private final PackageTracker relatedPackage_;
        /**
         * Never reset once true; output then prefixes the package components and a dot.
         */
        private boolean fullSpecify_ = false;
        private final String name_;
        
        public TypeLink(PackageTracker relatedPackage,
            String name)
        {
            relatedPackage_ = relatedPackage;
            name_ = name;
        }
        
        public void forceFullSpecify()
        {
            fullSpecify_ = true;
        }
        
        public void setFullSpecify()
        {
            // The guard stops a link from being removed from its tracker's list twice.
            if (! fullSpecify_)
            {
                fullSpecify_ = true;
                relatedPackage_.removeNonSpecificTypeLink(this);
            }
        }
        
        public void output(PrettyPrinter pp)
        {
            if (fullSpecify_)
            {
                relatedPackage_.packageRef_.outputPackageComponents(pp);
                pp.pchar('.');
            }
            pp.print(name_);
        }
    }
}
