/*
 * Gives extension code the host's Activity and a way to dispatch code/data events.
 */
package com.elsarix.core.utils;

import android.app.Activity;

public interface IExtensionContext
{

    Activity getActivity();

    void dispatchEvent( String code, String data );
}
