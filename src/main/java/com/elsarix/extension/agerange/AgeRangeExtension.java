/*
 * Serves as the AIR runtime's entry point. Each createContext call builds a fresh AgeRangeContext
 * and stores it in AgeRange.context, replacing any earlier one, and dispose clears that reference.
 */
package com.elsarix.extension.agerange;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AgeRangeExtension 
		implements FREExtension
{
	
	@Override
	public void initialize() 
	{
		
	}
	
	
	@Override
	public FREContext createContext( String extId ) 
	{
        AgeRange.context = new AgeRangeContext();
        return (FREContext) AgeRange.context;
	}
	

	@Override
	public void dispose() 
	{
		AgeRange.context = null; 
	}
	
	
}
