/*
 * Sets or clears a fake age range result on the controller. A non-null first argument is parsed as
 * JSON and passed as a fake result. Calling with no arguments or a null first argument clears it
 * instead.
 */
package com.elsarix.extension.agerange.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.agerange.AgeRangeContext;
import com.elsarix.extension.agerange.controller.AgeRangeUserStatus;
import com.elsarix.extension.agerange.utils.Errors;

import org.json.JSONObject;

/**
 * Function to set, or clear when no data is given, a fake age range result
 * 
 */
public class SetFakeAgeRangeResultFunction
		implements FREFunction 
{		
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AgeRangeContext ctx = (AgeRangeContext)context;

			// An empty argument array or a null first entry takes the clear branch, so both forms
			// of call remove the fake result.
			if (args.length != 0 && args[0] != null)
			{
				String data = args[0].getAsString();
				// Text that is not valid JSON throws here, goes to the handler, and leaves the
				// current fake result in place.
				JSONObject json = new JSONObject(data);

				// Missing keys fall back to defaults. For example, {"ageLower":13,"ageUpper":15}
				// passes 13 and 15, AgeRangeUserStatus.NULL as the status, a null installId and -1
				// as the approval date.
				int ageLower = json.optInt("ageLower", -1);
				int ageUpper = json.optInt("ageUpper", -1);
				String userStatus = json.optString("userStatus", AgeRangeUserStatus.NULL);
				String installId = json.optString("installId", null);
				long mostRecentApprovalDate = json.optLong("mostRecentApprovalDate", -1);

				ctx.controller()
					.setFakeAgeRangeResult(ageLower,
										   ageUpper,
										   userStatus,
										   installId,
										   mostRecentApprovalDate );
			}
			else
			{
				ctx.controller()
					.clearFakeAgeRangeResult();
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
	
}
