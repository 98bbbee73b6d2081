/*
 * Holds the extension's identifier, implementation and version strings, plus the one shared
 * context reference for the AIR or Unity entry point.
 */
package com.elsarix.extension.agerange;

import com.elsarix.core.utils.IExtensionContext;

public class AgeRange 
{
	
	public static final String 		ID 					= "com.elsarix.AgeRange";
	public static final String 		IMPLEMENTATION		= "Android";
	public static final String 		VERSION				= "1.0";

	/**
	 * Set by AgeRangeExtension.createContext or AgeRangeUnityPlugin.instance, and cleared by the
	 * extension's dispose.
	 */
	public 	static 	IExtensionContext	context		= null;
	
	
	
	
}
