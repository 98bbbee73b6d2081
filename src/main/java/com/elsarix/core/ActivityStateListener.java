package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Base of the extension controllers: every activity state callback does nothing,
 * so a controller overrides only the ones it needs
 */
public abstract class ActivityStateListener implements IActivityStateListener
{

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onRestart() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {}

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {}
}
