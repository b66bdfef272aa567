package com.rennovio.jciCoreParser.util;

import javax.baja.control.BPointExtension;

// class to allow for intelligent matching of extensions.
public class PointExtensionPrototype {
	 String extensionName;
	 BPointExtension extension;
	 char ptType;
	 char extType;
	 public PointExtensionPrototype(){
		 
	 }
	 public PointExtensionPrototype(String name, BPointExtension ext, char pt, char et){
		 extensionName=name;
		 extension=ext;
		 ptType=pt;
		 extType=et;
	 }
	 /**
	  * Every matchExt compares the name without regard to case and returns the stored extension or
	  * null. extensionName must be non-null, and the no-argument constructor does not set it.
	  */
	 public BPointExtension matchExt(String name, char pt, char et){
		 if(extensionName.equalsIgnoreCase(name) && ptType==pt && extType==et)return extension;
		 else return null;
	 }
	 public BPointExtension matchExt(String name){
		 if(extensionName.equalsIgnoreCase(name))return extension;
		 else return null;
	 }
	 // use the argument 3 boolean to determine wether to compare 3rd arg to pt type or ext type field from our prototype.
	 // if we give the boolean a true value, match name and the given type with the prototype pt type for a match.
	 public BPointExtension matchExt(String name, char pt, boolean ptmatch){
		 if(ptmatch && extensionName.equalsIgnoreCase(name) && ptType==pt)return extension;
		 else if(!ptmatch && extensionName.equalsIgnoreCase(name) && extType==pt)return extension;
		 else return null;
	 }
	 /**
	  * Needs extension to be non-null.
	  */
	 public String toString(){
		 String result ="extension name is ";
		 result+=extensionName+" extension obj "+extension.toString() +" pttype "+ptType+" exttype "+extType;
		 return result;
	 }
}
