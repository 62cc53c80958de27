package org.syrabex.bones.library;

import java.io.IOException;

import org.syrabex.bones.base.BPackage;
import org.syrabex.bones.base.GeneratedPackage;
import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.io.FileLocator;

/*
 * This class, the BonesBuilder, collects generated packages,
 * constructs them and writes their files out.
 *
 * One creates a BPackage with newPackage to start building.
 *
 */


public class BonesBuilder {

	
	private final SimpleVector<GeneratedPackage> generatedPackages_;
	
	public BonesBuilder() {  
		this.generatedPackages_ = new SimpleVector<GeneratedPackage>();
	}
	
	public BPackage newPackage(String... packagePath) {
		GeneratedPackage gp = new GeneratedPackage(packagePath);
		// Each call adds a new package, even for a repeated path.
		this.generatedPackages_.addElement(gp);
		return gp;
	}
	
	public void construct() {
		
		// First we prepare all of the packages...
		
		for(GeneratedPackage gp : this.generatedPackages_) {
			gp.setupConstructionBase();
		}
		
		// Next, we complete construction
		
		for(GeneratedPackage gp : this.generatedPackages_) {
			gp.completeConstruction();
		}
	}
	
	public void outputFiles(FileLocator targetDirectory) throws IOException {
		for(GeneratedPackage gp : this.generatedPackages_) {
			// An IOException here stops output of the remaining packages.
			gp.outputFiles(targetDirectory);
		}
	}
	
	// A convenient way of doing everything!
	
	public void constructAndOutputFiles(FileLocator targetDirectory) throws IOException {
		this.construct();
		this.outputFiles(targetDirectory);		
	}
}
