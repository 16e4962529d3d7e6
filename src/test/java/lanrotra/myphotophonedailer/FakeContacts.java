package lanrotra.myphotophonedailer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test helper: a contacts provider for Robolectric, which has none. Phone rows live in one
 * in-memory table; the contacts URI groups them by contact, so selections and sort orders the app
 * passes run as SQL.
 */
public class FakeContacts extends ContentProvider {
    public SQLiteDatabase db;

    public static FakeContacts install() {
        return Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
    }

    /** Adds one phone row of the given contact. */
    public FakeContacts add(long contactId, String name, String number, boolean starred) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        row.put("display_name", name);
        row.put("data1", number);
        row.put("starred", starred ? 1 : 0);
        db.insert("phones", null, row);
        return this;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " data1 TEXT, photo_uri TEXT, starred INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = uri.getPath().startsWith("/data/phones") ? "phones"
                : "(SELECT contact_id AS _id, display_name, starred, 1 AS has_phone_number FROM phones GROUP BY contact_id)";
        return db.query(table, projection, selection, args, null, null, sort);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
