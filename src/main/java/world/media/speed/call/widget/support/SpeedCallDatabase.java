/*
 * Stores speed-call contacts in a SQLite table through SQLiteOpenHelper, which runs onCreate for a
 * new database file and onUpgrade for one below version 2. onCreate builds the first schema and
 * then calls onUpgrade(db, 1, 2), so new and upgraded databases end with the same seven columns in
 * the same order. getSpeedCalls reads rows by column position, relying on that order, while the
 * write methods use column names.
 */
package world.media.speed.call.widget.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import world.media.speed.call.widget.model.Contact;

public class SpeedCallDatabase extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "MyDataBase";
    // Contacts table name
    private static final String TABLE_NAME = "speedcalls";
    // Contacts Table Columns names
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_PHONE_NUMBER = "phone_number";
    private static final String COLUMN_PHOTO = "photo";
    private static final String COLUMN_IMAGE_DATA = "image_data";
    private static final String COLUMN_COLOR = "color";
    private static final String COLUMN_FROM_GALLERY = "from_gallery";

    public SpeedCallDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public List<Contact> getSpeedCalls() {
        List<Contact> contacts = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        Cursor cursor = database.rawQuery(selectQuery, null);

        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Contact c = new Contact();

                // Position 0 is the id and is not read, so loaded contacts carry no database id.
                c.setName(cursor.getString(1));
                c.setNumber(cursor.getString(2));
                // A stored photo URI takes precedence; only when it is null is the image_data blob
                // used, which may itself be null.
                if(cursor.getString(3) != null) {
                    c.setPhotoUri(cursor.getString(3));
                }
                else {
                    c.setPhotoBytes(cursor.getBlob(4));
                }
                c.setColor(cursor.getInt(5));
                // from_gallery holds the contact's type; rows written before version 2 have NULL
                // in this column and in the color column.
                c.setType(cursor.getInt(6));

                // Adding contact to list
                contacts.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }

    public void addSpeedCall(Contact speedCall) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, speedCall.getName());
        values.put(COLUMN_PHONE_NUMBER, speedCall.getNumber());
        values.put(COLUMN_PHOTO, speedCall.getPhotoUri());
        values.put(COLUMN_IMAGE_DATA, speedCall.getPhotoBytes());
        values.put(COLUMN_COLOR, speedCall.getColor());
        values.put(COLUMN_FROM_GALLERY, speedCall.getType());

        // phone_number is UNIQUE, so inserting a number already stored fails, insert returns -1
        // and the existing row stays as it was.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public void deleteAll() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_NAME, null, null);
        database.close();
    }

    public void deleteByPhone(Contact speedCall) {
        SQLiteDatabase database = this.getWritableDatabase();
        // The number is bound as a ? argument; because numbers are unique, at most one row is
        // removed.
        database.delete(TABLE_NAME, COLUMN_PHONE_NUMBER +
                " = ?", new String[]{speedCall.getNumber()});
        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("SQLITE", "--- onCreate database ---");
        // AUTOINCREMENT means ids of deleted rows, including those removed by deleteAll, are not
        // reused.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_NAME + " TEXT,"
                + COLUMN_PHONE_NUMBER + " TEXT UNIQUE,"
                + COLUMN_PHOTO + " TEXT,"
                + COLUMN_IMAGE_DATA + " BLOB"  + ")";
        db.execSQL(CREATE_TABLE);
        // adds the color and from_gallery columns
        onUpgrade(db, 1, 2);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both ALTER TABLE statements append their column at the end, which keeps positions 5 and
        // 6 for getSpeedCalls; a database already at version 2 skips them.
        if(oldVersion < 2 ) {
            String addColorColumn =
                    "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                            COLUMN_COLOR + " INTEGER;";
            db.execSQL(addColorColumn);

            String addTypeColumn =
                    "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                            COLUMN_FROM_GALLERY + " INTEGER;";
            db.execSQL(addTypeColumn);
        }
    }
}
