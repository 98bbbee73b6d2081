/*
 * Runtime function that always reports the extension as supported by returning true; if wrapping
 * the value fails, the error goes to Errors and the caller receives null.
 */
package com.elsarix.extension.androidx.appcompat.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.androidx.appcompat.utils.Errors;

public class IsSupportedFunction
        implements FREFunction
{

    @SuppressWarnings("UnusedAssignment")
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject(true);
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }
        return result;
    }


}//class
