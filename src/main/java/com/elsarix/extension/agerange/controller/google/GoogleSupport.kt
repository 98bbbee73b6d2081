/*
 * Reports support for the Google path by asking Google Play services whether it is available. It
 * also offers a separate check of whether Google Play installed the app.
 */
package com.elsarix.extension.agerange.controller.google

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GoogleSupport
{
    companion object
    {

        val GOOGLE_PLAY_PACKAGENAME = "com.android.vending"


        // Support ignores the install source; isInstalledFromGooglePlay is not called here.
        fun isSupported(context: Context): Boolean
        {
            return isGooglePlayServicesAvailable(context);
        }



        fun isInstalledFromGooglePlay(context: Context): Boolean
        {
            try
            {
                // API 30 and later read InstallSourceInfo, while older versions fall back to
                // getInstallerPackageName; any exception returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    val pm = context.packageManager
                    val sourceInfo =
                        pm.getInstallSourceInfo(context.packageName);
                    return sourceInfo.installingPackageName == GOOGLE_PLAY_PACKAGENAME;
                } else
                {
                    //noinspection deprecation
                    return context.packageManager.getInstallerPackageName(context.packageName) == GOOGLE_PLAY_PACKAGENAME;
                }
            } catch (_e: java.lang.Exception)
            {
                return false;
            }
        }

        fun isGooglePlayServicesAvailable(context: Context): Boolean
        {
            var gps = false;
            try
            {
                // Catching Throwable also covers errors such as the Play services classes being
                // absent, which leaves the result false; any code other than SUCCESS is false too.
                gps = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
            } catch (t: Throwable)
            {
            }
            return gps;
        }

    }
}
