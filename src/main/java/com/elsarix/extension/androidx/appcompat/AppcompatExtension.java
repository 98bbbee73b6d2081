/*
 * AIR entry point for the AndroidX AppCompat extension: createContext builds a new
 * AppcompatContext for any id, and initialize and dispose are empty.
 */
package com.elsarix.extension.androidx.appcompat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppcompatExtension
        implements FREExtension
{

    @Override
    public void initialize()
    {

    }


    @Override
    public FREContext createContext( String extId )
    {
        return new AppcompatContext();
    }


    @Override
    public void dispose()
    {

    }

}
