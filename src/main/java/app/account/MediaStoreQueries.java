/*
 * Reads the device's image MediaStore through the application's ContentResolver. getAlbums lists
 * the image buckets, and getImages pages through one bucket's images, building each content Uri
 * from the row id. Both sort by datetaken DESC and return an empty list when the resolver yields
 * no cursor.
 */
package app.account;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import media.GalleryImageItem;
import media.SnapAlbum;

public final class MediaStoreQueries {
    public final Application application;
    // Columns read for single media items.
    public static final String[] mediaProjection = {"_id", "_display_name", "datetaken", "bucket_display_name", "mime_type"};
    // Columns read for albums.
    public static final String[] bucketProjection = {"_id", "bucket_id", "bucket_display_name"};

    public MediaStoreQueries(Application application) {
        this.application = application;
    }

    /**
     * The albums (MediaStore buckets) that hold images, each once, in the order of their newest
     * image.
     */
    public List<SnapAlbum> getAlbums() {
        List<SnapAlbum> albums = new ArrayList<>();
        // Every image row carries its bucket id, and the set keeps only the first, newest row of
        // each. Each album is therefore added once, and albums are ordered by their latest image.
        Set<String> seen = new HashSet<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = application.getContentResolver().query(uri, bucketProjection, null, null, "datetaken DESC")) {
            if (cursor == null) {
                return albums;
            }
            int idIndex = cursor.getColumnIndexOrThrow("bucket_id");
            int nameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                // Rows with a null bucket id are skipped, and a null display name becomes an empty
                // string.
                if (id != null && seen.add(id)) {
                    String name = cursor.getString(nameIndex);
                    albums.add(new SnapAlbum(id, name == null ? "" : name));
                }
            }
        }
        return albums;
    }

    /**
     * Up to limit images of one album, newest first, from the offset-th on.
     */
    public List<GalleryImageItem> getImages(String bucketId, int offset, int limit) {
        List<GalleryImageItem> images = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = application.getContentResolver().query(uri, mediaProjection, "bucket_id = ?", new String[]{bucketId}, "datetaken DESC")) {
            // moveToPosition returns false for an offset below zero or at or past the row count,
            // which gives an empty page.
            if (cursor == null || !cursor.moveToPosition(offset)) {
                return images;
            }
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            // The do-while adds the row at offset before it tests limit, so a page holds at least
            // one item even when limit is 0. With 25 images, offset 20 and limit 10 it returns
            // rows 20 to 24.
            do {
                long id = cursor.getLong(idIndex);
                images.add(new GalleryImageItem(id, ContentUris.withAppendedId(uri, id)));
            } while (images.size() < limit && cursor.moveToNext());
        }
        return images;
    }
}
