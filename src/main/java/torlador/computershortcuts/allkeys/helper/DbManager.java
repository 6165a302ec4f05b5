/*
 * Looks up shortcut words and their descriptions in a prebuilt SQLite file, cs.sqlite, that is
 * shipped in the app's assets. getInstance creates the singleton and opens a writable connection,
 * and it must run before createDataBase, which uses manager.db. createDataBase copies the asset
 * over the app's database file when the file is missing or the stored DB_VERSION preference is
 * older than DATABASE_VERSION, and only while the 'exist' preference is true. The queries read
 * table status by type and word, returning model lists or cursors that the caller must close.
 * insert and updateOrInsert write through the same connection.
 */
package torlador.computershortcuts.allkeys.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import torlador.computershortcuts.allkeys.SharedPrefernc.SharedPref;
import torlador.computershortcuts.allkeys.model.ShortcutModel;

/**
 * Manager routines for database access
 */
public class DbManager {
    // Columnname
    public static final String C_MAIN = "mainype";
    public static final String C_WORD = "word";
    public static final String C_ID = "id";
    public static final String C_DESCRIPTION = "description";

    /**
     * Category column that getCatNameList and getSelectedWorddeatils filter on.
     */
    public static final String C_MAINTYPE = "type";
    public static final String C_SUB_WORD = "subword";
    
    // Table Name
    private static final String TBL_STATUS = "status";
    


    private SQLiteDatabase db;
    private final Context context;
    /**
     * Static, so constructing another DbManager replaces the helper every instance uses.
     */
    private static DatabaseHelper DBHelper;

    private static DbManager manager;


    /**
     * Not synchronized; the first caller's context is kept for as long as the singleton lives.
     */
    public static DbManager getInstance(Context context) {
        if (manager == null) {
            manager = new DbManager(context);
            // Opening the helper creates an empty cs.sqlite if none exists, so the file is already
            // present when createDataBase checks for it.
            manager.db = DBHelper.getWritableDatabase();
        }

        return manager;
    }

    private DbManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Reopens the connection after close(); the query methods need db open.
     */
    public DbManager open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        DBHelper.close();
    }


    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {


        // 'exist' defaults to true, so this block runs until the first copy stores false; after
        // that the version is not compared again.
        if(SharedPref.getInstance(context).getBooleanPref("exist",true)){
            boolean dbExist = checkDataBase();
            int old_db_version =  SharedPref.getInstance(context).getIntPref(SharedPref.DB_VERSION,0);
            // On first launch getInstance has already created an empty file, so dbExist is true,
            // the stored version is 0, and 0 < 1 takes the delete-and-copy path.
            if (dbExist) {
                if (old_db_version < DATABASE_VERSION) {
                    manager.db.close();
                    // Clearing the singleton makes the next getInstance build a new manager whose
                    // connection opens the copied file.
                    manager = null;
                    context.deleteDatabase(DATABASE_NAME);
                    dbExist = false;
                    // SharedPref commits each value immediately.
                    SharedPref.getInstance(context).savePref(SharedPref.DB_VERSION, DATABASE_VERSION);
                    SharedPref.getInstance(context).savePref("exist",false);

                }


            }
            if (!dbExist) {
                //By calling this method and empty database will be created into the default
                // system path
                //of your application so we are gonna be able to overwrite that database with
                // our database.
                DBHelper.getReadableDatabase();

                // Closes the helper's connection so the file is not held open while it is
                // overwritten.
                this.close();
                try {
                    copyDataBase();
                    db.close();

                } catch (IOException e) {

                    // The IOException is rethrown as an unchecked Error, which handlers that catch
                    // Exception do not intercept.
                    throw new Error(e.getMessage());

                }
            }
        }



    }

    /**
     * Check if the database already exist to avoid re-copying the file each time
     * you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        try {
            File databasePath = context.getDatabasePath(DATABASE_NAME);
            // Only tests that the file exists; an empty file made by the helper counts as
            // existing.
            return databasePath.exists();
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        return false;
    }

    /**
     * This methods copies database from assests and store it in application's
     * default system
     * path. input file as a stream.
     */
    public void copyDataBase() throws IOException {


        File databasePath = context.getDatabasePath(DATABASE_NAME);
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = databasePath.getAbsolutePath();

        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);

            // Copies in 1024-byte chunks until read returns -1 at the end of the asset stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }
    }

    /**
     * Fetch all category name list.
     *
     */
    public ArrayList<ShortcutModel> getCatNameList(String type) throws SQLException {
        ArrayList<ShortcutModel> valueList = new ArrayList<>();
        // distinct=true folds repeated words within the type, e.g. two rows with word 'Copy' give
        // one model.
        Cursor cursor = db.query(true, TBL_STATUS, new String[]{C_WORD}, C_MAINTYPE + "= ?", new String[]{String.valueOf(type)}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String catName = cursor.getString(cursor.getColumnIndex(C_WORD));
                valueList.add(new ShortcutModel(catName));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return valueList;
    }
    //get all values
    public ArrayList<ShortcutModel> getCommon() throws SQLException {
        ArrayList<ShortcutModel> valueList = new ArrayList<>();
        // No filter: the distinct words across every type.
        Cursor cursor = db.query(true, TBL_STATUS, new String[]{C_WORD}, null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String catName = cursor.getString(cursor.getColumnIndex(C_WORD));
                valueList.add(new ShortcutModel(catName));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return valueList;
    }
    /***Fetch details of selected word
     * */
    public Cursor getSelectedWorddeatils(String type, String word) throws SQLException {
        // The caller owns the returned cursor and must close it; it holds only the description
        // column.
        return db.query(true, TBL_STATUS, new String[]{C_DESCRIPTION}, C_MAINTYPE + "= ? AND " + C_WORD + "= ?", new String[]{String.valueOf(type), String.valueOf(word)}, null, null, null, null);
    }
    public Cursor getSlectedWord(String word) throws SQLException {
        // Matches the word under every type, so a word stored under two types yields two rows.
        return db
                .rawQuery("Select description from status where word = ?",new String[]{word});
    }

    public long insert(String table, String nullColumnHack, ContentValues values){
        return db.insert(table, nullColumnHack, values);
    }

    /**
     * Updates first and inserts only when no row matched, so the result is a row count after an
     * update but the new row id cast to int, or -1 on failure, after an insert.
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values,String whereClause,String whereArgs[]){
        int update = db.update(table, values, whereClause, whereArgs);
        if (update == 0) {
            return (int) db.insert(table, nullColumnHack, values);
        }
        return update;
    }

    /**
     * onCreate and onUpgrade do nothing: the schema comes from the copied asset, and
     * createDataBase is where the stored version is compared.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        }
    }

    private static final String DATABASE_NAME = "cs.sqlite";
    /**
     * Passed to the helper and compared in createDataBase with the stored DB_VERSION, a comparison
     * made only while the 'exist' preference is true.
     */
    private static final int DATABASE_VERSION =1;
}
