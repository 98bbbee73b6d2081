/*
 * Reads an application id from the first argument and passes it to the controller's initialise
 * method, which the context creates on first use. The controller's boolean result is returned.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to initialise the extension
 * 
 */
public class InitialiseFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{	
			AgeRangeContext ctx = (AgeRangeContext)context;
			// A call with no arguments throws here and goes to the handler, so the caller receives
			// null rather than false.
			String appId = args[0].getAsString();

			boolean result = ctx.controller().initialise( appId );
			
			return FREObject.newObject( result );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
	
}
