// Stand-in for Adobe AIR's FREContext, which AIR provides at run time: called members only.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext
{
    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity()
    {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /** AIR hands the event to ActionScript; this stand-in prints it on standard output */
    public void dispatchStatusEventAsync( String code, String level )
    {
        System.out.println( "[AIR event] " + code + " " + level );
    }
}
