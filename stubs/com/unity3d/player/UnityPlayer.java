// Stand-in for Unity's UnityPlayer, which Unity provides at run time: called members only.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;

    /** Unity hands the message to the game object; this stand-in prints it on standard output */
    public static void UnitySendMessage( String gameObject, String method, String message )
    {
        System.out.println( "[Unity message] " + gameObject + "." + method + " " + message );
    }
}
