/*
 * Keeps latitude and longitude pairs as text rows of LATLNG_TABLE in the SQLite file "latlng.db".
 * insert appends one row and clear deletes them all, and the autoincrement id records the order of
 * insertion.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tables.LatLngTableInfo;

public class LatLngDatabaseHelper extends SQLiteOpenHelper {
    public LatLngDatabaseHelper(Context c) {
        // Schema version 1; onUpgrade is empty, so raising this number leaves the existing table
        // as it is.
        super(c, "latlng.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE LATLNG_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, lat TEXT, lng TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(LatLngTableInfo r) {
        ContentValues values = new ContentValues();
        values.put("lat", r.lat);
        values.put("lng", r.lng);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return getWritableDatabase().insert("LATLNG_TABLE", null, values);
    }

    /** Empties the table, so that a new ride's points start afresh. */
    public void clear() {
        getWritableDatabase().delete("LATLNG_TABLE", null, null);
    }
}
