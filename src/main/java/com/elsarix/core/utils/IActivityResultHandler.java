/*
 * Takes each result that DispatchActivity receives from the activity it started.
 */
package com.elsarix.core.utils;

import android.content.Intent;

public interface IActivityResultHandler
{

    void onActivityResult( int requestCode, int resultCode, Intent data );
}
