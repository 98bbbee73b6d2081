/*
 * Reports whether the Amazon Appstore installed the app, judged by the installer package name. It
 * also checks separately whether the Amazon in-app purchasing classes are present at runtime.
 * isSupported relies on the installer check alone.
 */
package com.elsarix.extension.agerange.controller.amazon

import android.content.Context
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.os.Build

class AmazonSupport
{
	companion object
	{
		val AMAZON_STORE_PACKAGENAME = "com.amazon.venezia"

		fun isSupported (context: Context): Boolean
		{
			return isInstalledFromAmazonAppStore(context)
		}

		fun isInstalledFromAmazonAppStore (context: Context): Boolean
		{
			try
			{
				// From API 30 the installer name comes from InstallSourceInfo, and below that from
				// getInstallerPackageName; any exception thrown by either lookup gives false.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				{
					val pm: PackageManager = context.packageManager
					val sourceInfo: InstallSourceInfo = pm.getInstallSourceInfo(context.packageName);
					return sourceInfo.installingPackageName == AMAZON_STORE_PACKAGENAME;
				}
				else
				{
					return context.packageManager.getInstallerPackageName(context.packageName) == AMAZON_STORE_PACKAGENAME;
				}
			}
			catch (_e: java.lang.Exception)
			{
				return false;
			}
		}

		fun isAmazonSdkAvailable (): Boolean
		{
			try
			{
				// Loading the class by name only tests that the class can be found; nothing is
				// called on it.
				Class.forName("com.amazon.device.iap.PurchasingService")
				return true
			}
			catch (_e: ClassNotFoundException)
			{
			}
			return false;
		}
	}
}
