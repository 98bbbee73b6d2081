// Stand-in for the Amazon Appstore's user age data provider (content://amzn_appstore/getUserAgeData),
// which the Appstore app owns and which is not here: it answers the row that its caller sets,
// and no row when none is set, as for a user that the store knows nothing of.
package com.amazon.venezia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class UserAgeDataProvider extends ContentProvider
{
    public static final String[] COLUMNS = {
            "responseStatus", "userStatus", "ageLower", "ageUpper", "userId", "mostRecentApprovalDate" };

    /** responseStatus, userStatus, ageLower, ageUpper, userId, mostRecentApprovalDate (ISO-8601 text) */
    public static volatile Object[] row;

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
    {
        MatrixCursor cursor = new MatrixCursor( COLUMNS );
        if (row != null)
        {
            cursor.addRow( row );
        }
        return cursor;
    }

    @Override
    public String getType( Uri uri )
    {
        return null;
    }

    @Override
    public Uri insert( Uri uri, ContentValues values )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
    {
        throw new UnsupportedOperationException();
    }
}
