/*
 * Keeps the activity-result context it is given and inherits no-op activity callbacks. isSupported
 * always returns true, and dispose drops the context.
 */
package com.elsarix.extension.googleplay.appupdate.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;

public class AppupdateController extends ActivityStateListener
{

    private IActivityResultExtensionContext _extContext;


    public AppupdateController( IActivityResultExtensionContext extensionContext )
    {
        _extContext = extensionContext;
    }


    public boolean isSupported()
    {
        return true;
    }


    public void dispose()
    {
        _extContext = null;
    }

}
