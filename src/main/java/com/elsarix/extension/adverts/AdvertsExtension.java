/*
 * AIR entry point for the adverts extension: createContext returns a new AdvertsContext for any
 * id, and initialize and dispose do nothing.
 */
package com.elsarix.extension.adverts;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdvertsExtension
        implements FREExtension
{

    @Override
    public void initialize()
    {

    }


    @Override
    public FREContext createContext( String extId )
    {
        return new AdvertsContext();
    }


    @Override
    public void dispose()
    {

    }

}
