/*
 * Returns the fixed version string from AgeRange to the runtime as a string object, and ignores
 * the arguments.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.agerange.AgeRange;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to return the version of the extension
 * 
 */
public class VersionFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			return FREObject.newObject( AgeRange.VERSION );
		}
		catch (Exception e)
		{
			// A failure is passed to the handler with the context cast to IExtensionContext, and
			// the caller receives null.
			Errors.handleException( (IExtensionContext) context, e );
		}
		return null;
	}
	
}
