/*
 * Owns the single UMPController built from the same extension context, which is reached as
 * controller().platform().ump().
 */
package com.elsarix.extension.adverts.controller;

import com.elsarix.core.utils.IExtensionContext;

public class PlatformController
{

    private final UMPController _ump;


    public PlatformController( IExtensionContext extensionContext )
    {
        _ump = new UMPController(extensionContext);
    }


    public UMPController ump()
    {
        return _ump;
    }

}
