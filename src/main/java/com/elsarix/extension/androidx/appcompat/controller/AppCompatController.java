/*
 * Keeps the extension context it is given and inherits every activity callback as a no-op from
 * ActivityStateListener. After dispose it holds no context.
 */
package com.elsarix.extension.androidx.appcompat.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;

public class AppCompatController extends ActivityStateListener
{

    private IExtensionContext _extContext;


    public AppCompatController( IExtensionContext extensionContext )
    {
        _extContext = extensionContext;
    }


    public void dispose()
    {
        _extContext = null;
    }

}
