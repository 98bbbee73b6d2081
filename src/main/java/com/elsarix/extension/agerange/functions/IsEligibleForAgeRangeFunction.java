/*
 * Asks the context's controller whether the user is eligible for an age range request, and returns
 * the controller's string answer unchanged.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.utils.Errors;

/**
 * Function to return whether the user is eligible for an age range request
 * 
 */
public class IsEligibleForAgeRangeFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AgeRangeContext ctx = (AgeRangeContext)context;


			// The first call through any handler creates the controller and registers it for
			// activity events.
			String result = ctx.controller()
                                 .isEligibleForAgeRange();


			return FREObject.newObject( result );
		}
		catch (Exception e)
		{
			// Any exception, including a failed cast when the context is not an AgeRangeContext,
			// ends with null being returned.
			Errors.handleException( e );
		}
		return null;
	}
	
}
