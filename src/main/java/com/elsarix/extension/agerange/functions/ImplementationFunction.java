/*
 * Returns the fixed implementation string from AgeRange to the runtime as a string object, without
 * using the context or arguments.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRange;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to return the implementation of the extension
 * 
 */
public class ImplementationFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{	
			return FREObject.newObject( AgeRange.IMPLEMENTATION );
		}
		catch (Exception e)
		{
			// The error handler here receives no context, and the caller gets null.
			Errors.handleException( e );
		}
		return null;
	}
	
}
