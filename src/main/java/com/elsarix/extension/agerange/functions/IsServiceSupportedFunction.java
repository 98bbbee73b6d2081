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
			AgeRangeContext temp = (AgeRangeContext)context;

			String service = args[0].getAsString();
			boolean result = temp.controller()
                                 .isServiceSupported( service );
			
			FREObject freResult = FREObject.newObject( result );
			return freResult;
		}
		catch (Exception e)
		{
			Errors.handleException( (IExtensionContext) context, e );
		}
		return null;
	}
	
}
