// Stand-in for Adobe AIR's ActivityResultCallback, which AIR provides at run time.
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallback
{
    void onActivityResult( int requestCode, int resultCode, Intent data );
}
