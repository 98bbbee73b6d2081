package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.controller.AgeRangeController;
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
			AgeRangeContext temp = (AgeRangeContext)context;
			String appId = args[0].getAsString();

			AgeRangeController controller = temp.controller();
			boolean result = controller.initialise( appId );
			
			FREObject freResult = FREObject.newObject( result );
			return freResult;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
	
}
