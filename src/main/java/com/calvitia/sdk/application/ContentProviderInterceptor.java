package com.calvitia.sdk.application;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Rewrites the answers of a content provider, chosen by authority.
 */
public interface ContentProviderInterceptor extends Activity {

    Cursor interceptQuery(Cursor original, Uri uri, String[] projection, Bundle queryArgs);
}
