/*
 * Passes an integer error code from the first argument to the controller's fake error setting. It
 * returns null whether the call succeeds or fails.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to set a fake error code for age range requests
 * 
 */
public class SetFakeAgeRangeErrorFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AgeRangeContext ctx = (AgeRangeContext)context;

			// getAsInt throws for a missing or non-numeric argument, and the handler then catches
			// it without changing the controller's fake error.
			int errorCode = args[0].getAsInt();


            ctx.controller()
                .setFakeAgeRangeError( errorCode );

		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
	
}
