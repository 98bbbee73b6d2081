/*
 * Shows the User Messaging Platform privacy options form on the context's activity and reports its
 * closing to ActionScript as a status event.
 */
package com.elsarix.extension.adverts.controller;

import com.elsarix.core.utils.IExtensionContext;
import com.google.android.ump.UserMessagingPlatform;

public class UMPController
{

    public static final String PRIVACYOPTIONSFORM_DISMISSED = "ump_privacyoptionsform_dismissed";


    private final IExtensionContext _extContext;


    public UMPController( IExtensionContext extensionContext )
    {
        _extContext = extensionContext;
    }


    public boolean showPrivacyOptionsForm()
    {
        // The event data is empty when the form closes without an error, and holds the FormError
        // message otherwise. True is returned without waiting for this callback.
        UserMessagingPlatform.showPrivacyOptionsForm(_extContext.getActivity(), formError ->
                _extContext.dispatchEvent(PRIVACYOPTIONSFORM_DISMISSED, formError == null ? "" : formError.getMessage())
        );
        return true;
    }

}
