package app.account;

import android.app.Application;

/**
 * Both projection arrays are static and shared, so changing an element affects every query that
 * uses them.
 */
public final class MediaStoreQueries {
    public final Application application;
    // Columns read for single media items.
    public static final String[] mediaProjection = {"_id", "_display_name", "datetaken", "bucket_display_name", "mime_type"};
    // Columns read for albums.
    public static final String[] bucketProjection = {"_id", "bucket_id", "bucket_display_name"};

    public MediaStoreQueries(Application application) {
        this.application = application;
    }
}
