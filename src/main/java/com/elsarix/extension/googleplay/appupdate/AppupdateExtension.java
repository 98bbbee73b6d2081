/*
 * Creates the app update context and publishes it in Appupdate.context, so static helpers can
 * dispatch events. dispose clears that slot again.
 */
package com.elsarix.extension.googleplay.appupdate;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppupdateExtension
        implements FREExtension
{

    @Override
    public void initialize()
    {

    }


    @Override
    public FREContext createContext( String extId )
    {
        // Each call replaces the static context, so only the most recently created context
        // receives error events.
        Appupdate.context = new AppupdateContext();
        return (FREContext) Appupdate.context;
    }


    @Override
    public void dispose()
    {
        Appupdate.context = null;
    }

}
