/*
 * Builds the gallery's album list from the device's image store. LoadTask queries external images
 * newest first and fills the static albums list: an "All Photos" album at index 0 holding every
 * image with a non-empty path, then one album per bucket id. The first bucket seen with a photo
 * under DCIM/Camera/ goes to index 1, and other buckets follow in the order they first appear.
 * Each run clears albums and AppSettings.allPhotosCount before rebuilding them. The run ends by
 * posting a NotifyTask to the main thread through DisplayUtils.postToUi.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.adapters.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

import lanrotra.myphotophonedailer.gallery.PhotoDisplayActivity;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class AlbumLoader {
    /**
     * Shared static selection that NotifyTask reads when it runs on the main thread.
     */
    public static PhotoItem selectedPhoto = null;

    public class LoadTask implements Runnable {
        @Override
        @SuppressLint({"NewApi", "ShowToast"})
        public void run() {
            HashMap<Integer, Album> allAlbums = new HashMap<>();
            // The trailing slash limits matches to files inside the Camera folder:
            // ".../DCIM/Camera/IMG_1.jpg" matches, while ".../DCIM/Camera2/x.jpg" does not.
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + "Camera/";
            Album allPhotoAlbum = null;
            // The shared list and the photo count are emptied before querying, so they only ever
            // hold this run's albums and photos.
            AlbumLoader.albums.clear();
            AppSettings.allPhotosCount = 0;
            try {
                allAlbums.clear();

                // Newest-first order makes each album's cover its newest photo, because an album
                // is created on the first row of its bucket.
                Cursor cursor = MediaStore.Images.Media.query(ApplicationLoader.appContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, AlbumLoader.projection, null, null, "datetaken DESC");
                if (cursor != null) {
                    try {
                        int columnImageId = cursor.getColumnIndex("_id");
                        int columnBucketId = cursor.getColumnIndex("bucket_id");
                        int columnBucketName = cursor.getColumnIndex("bucket_display_name");
                        int columnPath = cursor.getColumnIndex("_data");
                        int columnDate = cursor.getColumnIndex("datetaken");
                        // Set once, so only the first bucket that matches the camera path is moved
                        // to index 1.
                        Integer cameraBucketId = null;

                        while (cursor.moveToNext()) {
                            int imageId = cursor.getInt(columnImageId);
                            int bucketId = cursor.getInt(columnBucketId);
                            String albumName = cursor.getString(columnBucketName);
                            String path = cursor.getString(columnPath);
                            long dateTaken = cursor.getLong(columnDate);
                            // Rows with a null or empty path are skipped entirely: they get no
                            // album and are not counted.
                            if (!(path == null || path.length() == 0)) {
                                // The content URI is the image's _id appended to the external
                                // images URI, so id 42 gives ".../images/media/42".
                                PhotoItem item = new PhotoItem(bucketId, imageId, dateTaken, path, 0, false, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")))));
                                // Created on the first accepted row, so with no usable images
                                // albums stays empty and has no "All Photos" entry.
                                if (allPhotoAlbum == null) {
                                    allPhotoAlbum = new Album(0, "All Photos", item, false, 11111);
                                    AlbumLoader.albums.add(0, allPhotoAlbum);
                                }
                                // Keyed by bucket id, so rows from one bucket share one Album even
                                // if their display names differ.
                                Album album = allAlbums.get(Integer.valueOf(bucketId));
                                if (album == null) {
                                    album = new Album(bucketId, albumName, item, false, 11111);
                                    allAlbums.put(Integer.valueOf(bucketId), album);
                                    // the camera album goes right after "All Photos"
                                    if (!(cameraBucketId != null || root == null || !path.startsWith(root))) {
                                        // Inserting at 1 shifts any albums already appended one
                                        // place down, keeping "All Photos" first and the camera
                                        // album second.
                                        AlbumLoader.albums.add(1, album);
                                        cameraBucketId = Integer.valueOf(bucketId);
                                    } else
                                        AlbumLoader.albums.add(album);
                                }
                                album.photos.add(item);
                                // A repeated image id replaces the map entry, while the list keeps
                                // both items.
                                album.photosById.put(Integer.valueOf(item.id), item);
                                allPhotoAlbum.photos.add(item);
                                allPhotoAlbum.photosById.put(Integer.valueOf(item.id), item);
                                // Counts every accepted image across all buckets.
                                AppSettings.allPhotosCount++;
                            }
                        }
                    } catch (Throwable th) {
                        // On a read failure, albums keeps the rows read before the failure, and
                        // the UI is still notified.
                        cursor.close();
                        DisplayUtils.postToUi(new NotifyTask());
                    }
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable th2) {
                DisplayUtils.postToUi(new NotifyTask());
            }
            DisplayUtils.postToUi(new NotifyTask());
        }

        public class NotifyTask implements Runnable {
            @Override
            public void run() {
                PhotoItem selection = AlbumLoader.selectedPhoto;
            }
        }
    }

    /**
     * Keeps only the id, path and uri; the other constructor arguments are not stored.
     */
    public static class PhotoItem {
        public boolean selected;
        public int id;
        public String path;
        public Uri uri;

        public PhotoItem(int bucketId, int id, long dateTaken, String path, int orientation, boolean error, Uri uri) {
            this.id = id;
            this.path = path;
            this.uri = uri;
        }

    }

    /**
     * Only name, cover and image count are stored; bucket id and the flag are ignored.
     */
    public static class Album {
        /**
         * Photos in query order, newest first; photosById gives lookup by image id.
         */
        public ArrayList<PhotoItem> photos = new ArrayList<>();
        public HashMap<Integer, PhotoItem> photosById = new HashMap<>();
        public String name;
        public PhotoItem cover;
        public int imageCount;

        public Album(int bucketId, String bucketName, PhotoItem cover, boolean real, int imageCount) {
            this.name = bucketName;
            this.cover = cover;
            this.imageCount = imageCount;
        }

    }

    public AlbumLoader() {
        new ArrayList();
        new PhotoDisplayActivity();
    }

    public static final String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "datetaken", "orientation"};
    /**
     * After a run: "All Photos" at index 0, the camera album at index 1 when one was found, then
     * the other buckets.
     */
    public static ArrayList<Album> albums = new ArrayList<>();
}
