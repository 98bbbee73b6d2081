/*
 * Reads a service name from the first argument and asks the controller whether that service is
 * supported, returning the answer as a boolean.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to return whether the named service is supported
 * 
 */
public class IsServiceSupportedFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{	
			AgeRangeContext ctx = (AgeRangeContext)context;

			// A missing argument throws here, so null is returned instead of false.
			String service = args[0].getAsString();
			boolean result = ctx.controller()
                                 .isServiceSupported( service );
			
			return FREObject.newObject( result );
		}
		catch (Exception e)
		{
			// Unlike the initialise and request handlers, this one passes the context to the error
			// handler, cast to IExtensionContext.
			Errors.handleException( (IExtensionContext) context, e );
		}
		return null;
	}
	
}
