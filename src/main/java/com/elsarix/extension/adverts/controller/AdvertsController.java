/*
 * Top of the adverts controller chain: it builds one PlatformController from the context when
 * constructed and returns that same one from platform().
 */
package com.elsarix.extension.adverts.controller;

import com.elsarix.core.utils.IExtensionContext;

public class AdvertsController
{

    private final PlatformController _platform;


    public AdvertsController( IExtensionContext extensionContext )
    {
        _platform = new PlatformController(extensionContext);
    }


    public PlatformController platform()
    {
        return _platform;
    }

}
