// Stand-in for Google's UMP consent SDK, which no registry here serves: there is no
// privacy options form to show, so the listener is answered at once with a FormError.
package com.google.android.ump;

import android.app.Activity;

public class UserMessagingPlatform
{
    public static void showPrivacyOptionsForm( Activity activity, ConsentForm.OnConsentFormDismissedListener listener )
    {
        listener.onConsentFormDismissed( new FormError( "No privacy options form is available" ) );
    }
}
