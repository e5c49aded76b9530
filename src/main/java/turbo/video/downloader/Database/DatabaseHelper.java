package turbo.video.downloader.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

import turbo.video.downloader.Models.DownloadedModel;

/**
 * SQLite store of downloaded items in one table of six TEXT columns. There is no key, so one path
 * can be stored more than once.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ItemDatabase";
    /**
     * Raising this runs onUpgrade, which drops the table and all stored history.
     */
    private static final int DATABASE_VERSION = 2; // Increment the version when columns change

    private static final String TABLE_NAME = "Items";
    private static final String COLUMN_ITEM_NAME = "itemName";
    private static final String COLUMN_ITEM_PATH = "itemPath";
    private static final String COLUMN_ITEM_URL = "itemUrl";
    private static final String COLUMN_ITEM_DATE = "itemDate"; // String Date
    private static final String COLUMN_ITEM_TYPE = "itemType";
    private static final String COLUMN_ITEM_SIZE = "itemSize";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the table with the defined columns
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_ITEM_NAME + " TEXT," +
                COLUMN_ITEM_PATH + " TEXT," +
                COLUMN_ITEM_URL + " TEXT," +
                COLUMN_ITEM_DATE + " TEXT," + // Store as string date
                COLUMN_ITEM_TYPE + " TEXT," + // Store as string
                COLUMN_ITEM_SIZE + " TEXT" +
                ")";
        // Column order here must match the index reads in getAllItems, from 0 for name through 5
        // for size.
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop existing table and recreate with the new schema
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // An upgrade discards all rows rather than migrating them, so any version change empties
        // the download list.
        onCreate(db);
    }

    // Method to fetch all items from the database
    public ArrayList<DownloadedModel> getAllItems() {
        ArrayList<DownloadedModel> itemList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // Query the database to fetch all items
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        // SELECT * returns columns in table order, which the numeric indexes below depend on.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Iterate over the result set
        if (cursor.moveToFirst()) {
            do {
                DownloadedModel item = new DownloadedModel();

                // Fetch string values for name, path, and url
                item.setItemName(cursor.getString(0)); // Item name
                item.setItemPath(cursor.getString(1)); // Item path
                item.setItemUrl(cursor.getString(2));  // Item URL
                item.setItemDate(cursor.getString(3)); // Item Date
                item.setItemType(cursor.getString(4)); // Item type
                item.setItemSize(cursor.getString(5)); // Item size
                // Add the item to the list
                itemList.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        // Reversed to show newest first, on the assumption that rows come back in insertion order,
        // since the query has no ORDER BY.
        Collections.reverse(itemList);
        return itemList;
    }

    // Method to check if the table is empty
    public boolean isTableEmpty() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Query to check if any rows exist
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false only when the result has no rows.
        boolean isEmpty = !cursor.moveToFirst(); // If no rows, it is empty

        cursor.close();
        return isEmpty;
    }


    // Method to clear the table (delete all rows)
    public void clearTable() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete all rows from the table
        db.execSQL("DELETE FROM " + TABLE_NAME);
    }

    // Method to add an item to the database
    public void addItem(DownloadedModel item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ITEM_NAME, item.getItemName()); // String name
        values.put(COLUMN_ITEM_PATH, item.getItemPath()); // String path
        values.put(COLUMN_ITEM_URL, item.getItemUrl());   // String URL
        values.put(COLUMN_ITEM_DATE, item.getItemDate()); // String date
        values.put(COLUMN_ITEM_TYPE,item.getItemType());
        values.put(COLUMN_ITEM_SIZE, item.getItemSize());

        // insert returns -1 on failure, and that result is not checked here.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    // Method to delete an item from the database based on its path
    public void deleteItem(String itemPath) {
        SQLiteDatabase db = this.getWritableDatabase();

        String whereClause = COLUMN_ITEM_PATH + " = ?";
        String[] whereArgs = new String[] { itemPath };
        // Deletes every row with exactly this path, including duplicates.
        db.delete(TABLE_NAME, whereClause, whereArgs);

        db.close();
    }
}
