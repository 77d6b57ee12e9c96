// Stand-in for AndroidX's FileProvider, which no reachable registry serves: it shares the files under the
// app's files folder as content Uris of its authority, and opens them back read-only.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

    /** The content Uri of file, which lies under the files folder of context. */
    public static Uri getUriForFile(final Context context, final String authority, final File file) {
        // This only cuts off the files folder's length, unlike FileProvider, which maps configured
        // roots and rejects files outside them.
        final String path = file.getAbsolutePath().substring(context.getFilesDir().getAbsolutePath().length());
        return new Uri.Builder().scheme("content").authority(authority).path(path).build();
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // The mode is ignored and files always open read-only, where FileProvider honours the
        // requested mode.
        return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getPath()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
            final String sortOrder) {
        return null;
    }

    @Override
    public String getType(final Uri uri) {
        // FileProvider returns the MIME type from the file's extension, but this always gives
        // null.
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
