// Stand-in for Google's UMP consent SDK: the listener of a form's dismissal.
package com.google.android.ump;

public interface ConsentForm
{
    interface OnConsentFormDismissedListener
    {
        void onConsentFormDismissed( FormError formError );
    }
}
