/*
 * Test ContentProvider standing in for a document picker. add() records a file and its MIME type
 * in static maps keyed by file name and returns a content URI ending in that name. query, getType
 * and openFile look up entries by the URI's last path segment. The maps are static, so entries
 * outlive provider instances and earlier tests. insert, update and delete change nothing.
 */
package com.ixvenix.psyclock.imports;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** A document picker's provider for the tests: serves files with a display name and a MIME type. */
public class PickedFiles extends ContentProvider {
    public static final String AUTHORITY = "picked.files";
    /**
     * Keyed by bare file name, so adding a second file with the same name from another directory
     * replaces the first.
     */
    private static final Map<String, File> FILES = new HashMap<>();
    private static final Map<String, String> TYPES = new HashMap<>();

    static Uri add(File file, String type) {
        FILES.put(file.getName(), file);
        TYPES.put(file.getName(), type);
        // The last path segment is the file name, which is the key that the lookups below read
        // back.
        return Uri.parse("content://" + AUTHORITY + "/" + file.getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only the display name column is offered, and projection, selection and order are
        // ignored; the row holds the last path segment even for a name that was never added.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for a name that add() never recorded.
        return TYPES.get(uri.getLastPathSegment());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored: files are always opened read-only.
        return ParcelFileDescriptor.open(FILES.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
