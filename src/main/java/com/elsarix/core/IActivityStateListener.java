/*
 * Declares the callbacks a listener receives for activity lifecycle steps, permission request
 * results, configuration changes and activity results, so one context can forward these events to
 * it.
 */
package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityStateListener
{

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onRestart();

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged( Configuration newConfig );
    
    void onActivityResult( int requestCode, int resultCode, Intent data );
}
