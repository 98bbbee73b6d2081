/*
 * Constants for the app update extension, plus one static slot for the current context that
 * AppupdateExtension sets and clears and Errors reads.
 */
package com.elsarix.extension.googleplay.appupdate;

import com.elsarix.core.utils.IExtensionContext;

public class Appupdate
{
    public static final String ID             = "com.google.android.play.appupdate";
    public static final String IMPLEMENTATION = "Android";
    public static final String VERSION        = "1.0";

    public static IExtensionContext context = null;

}
