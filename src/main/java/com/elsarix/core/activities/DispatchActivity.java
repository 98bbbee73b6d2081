package com.elsarix.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elsarix.core.utils.IActivityResultHandler;

/**
 * Starts the Intent that it is handed for result, hands that result to the
 * resultHandler and finishes: the way a host without activity result callbacks
 * (Unity) gets activity results back to the extension
 */
public class DispatchActivity extends Activity
{
    public static final String EXTRA_REQUEST_CODE = "extraRequestCode";

    public static IActivityResultHandler resultHandler = null;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        if (savedInstanceState == null)
        {
            Intent intent = getIntent().getParcelableExtra( Intent.EXTRA_INTENT );
            int requestCode = getIntent().getIntExtra( EXTRA_REQUEST_CODE, 0 );
            startActivityForResult( intent, requestCode );
        }
    }


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        if (resultHandler != null)
        {
            resultHandler.onActivityResult( requestCode, resultCode, data );
        }
        finish();
    }

}
