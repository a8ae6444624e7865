package com.alnorio.wordguess.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.Word;
import com.alnorio.wordguess.activity.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Provides the methods for database access. The <code>DBOpenHelper</code> makes
 * use of SQLiteOpenHelper to initialize and open the database when needed. 
 * 
 * <p>The database name is {@value #DB_NAME} and it has tables named
 * {@value #DB_PLAYERS_TABLE} and {@value #DB_WORDS_TABLE}. Similarly, 
 * the database version is {@value #DB_VERSION}. The filename 
 * with path is given by {@value #DB_FILENAME}</p>
 * <p>To create a new version of the database, increment the {@value #DB_VERSION}.
 *       
 * @see SQLiteOpenHelper
 */
public class DBHelper {

    private final DBOpenHelper dbOpenHelper;
    private SQLiteDatabase db;


    //****************************************************************************************             
    // Database-related constants

    // Class name
    private static final String CLASSNAME = DBHelper.class.getSimpleName();

    // Database name in 'database' directory
    public static final String DB_NAME = "wordguess";

    // database version.
    public static final int DB_VERSION = 1;

    // Filename of db file (with path) i.e. data/data/<packagename>/databases/filename
    public static final String DB_FILENAME = "/data/data/com.alnorio.wordguess.activity/databases/wordguess";

    // Database tables
    public static final String DB_PLAYERS_TABLE = "players";
    public static final String DB_WORDS_TABLE = "words";
    private static final String[] PLAYERS_COLS = {"_id", "mode", "name", "current_score", "best_score", 
        "last_played"};
    private static final String[] WORDS_COLS = {"_id", "type", "word", "definition"};

    // Pre-populated databases
    private static final String DB_PATH = "/data/data/com.alnorio.wordguess.activity/databases/";
    /**
     * Asset file name read by copyDatabase; it must match the file bundled in the assets folder.
     */
    public static final String DB_ASSET_NAME = DB_NAME + ".3gp";

    //****************************************************************************************             

    public DBHelper(Context context) {
        this.dbOpenHelper = new DBOpenHelper(context);
        establishDb();
    }

    /**
     * Open a reference to the database.
     */
    private void establishDb() {
        // Opens only when there is no handle or the current one has been closed.
        if (db == null || !db.isOpen()) {
            this.db = this.dbOpenHelper.openDatabase();
        }
    }

    /**
     * Close the reference to the database
     */
    public void cleanup() {
        if (db != null) {
            db.close();
            // Cleared so the closed handle is not reused.
            db = null;
        }
    }

    /**
     * Insert a player in the database
     * 
     * @param p the player to be inserted in the database
     * @return id of the newly inserted row on success, -1 otherwise
     */
    public long insertPlayer(Player p) {
        ContentValues playerVals = new ContentValues();
        // Mode is stored as its enum ordinal, and the "mode = 0" and "mode = 1" filters rely on
        // it, so reordering GAMEMODE changes what stored rows mean.
        playerVals.put("mode", p.getMode().ordinal());
        playerVals.put("name", p.getName());
        playerVals.put("current_score", p.getCurrentScore());
        playerVals.put("best_score", p.getBestScore());
        // Set on every insert and update, so getRecentPlayer returns the player saved most
        // recently, not the one created most recently.
        playerVals.put("last_played", (new Date()).getTime());  // stored in milliseconds

        return db.insert(DB_PLAYERS_TABLE, null, playerVals);
    }

    /**
     *  update a player entry in the database.
     *   
     * @param p the player whose entry has to be in the database
     */
    public void updatePlayer(Player p) {
        ContentValues rowWrapper = new ContentValues();
        rowWrapper.put("mode", p.getMode().ordinal());
        rowWrapper.put("name", p.getName());
        rowWrapper.put("current_score", p.getCurrentScore());
        rowWrapper.put("best_score", p.getBestScore());
        rowWrapper.put("last_played", (new Date()).getTime());  // stored in milliseconds

        // Rows are matched by id, so the player must already carry the id returned by
        // insertPlayer.
        db.update(DB_PLAYERS_TABLE, rowWrapper, "_id=" + p.getId(), null);
    }

    /**
     * Delete a player from the database.
     * 
     * @param id the id of the player to delete from the database
     */
    public void deletePlayer(long id) {
        db.delete(DB_PLAYERS_TABLE, "_id=" + id, null);
    }

    /**
     * Delete a player from the database.
     * 
     * @param name name of the player to be deleted from the database
     */
    public void deletePlayer(String name) {
        // Removes every row with this name, not just one.
        db.delete(DB_PLAYERS_TABLE, "name=?", new String[] {name});
    }

    /**
     * Get a single player from the database.
     * 
     * @param name name of the player to be get from the database
     * @return the Player object fetched from the database, <code>null</code> otherwise.
     */
    public Player getPlayer(String name) {
        Player p = null;
        Cursor c = null;
        try {
            // With duplicate names the first returned row wins; null is returned both when no row
            // matches and when the query fails.
            c = db.query(true, DB_PLAYERS_TABLE, PLAYERS_COLS, "name = ?", new String[] {name}, null, null,
                    null, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                // Column indexes follow PLAYERS_COLS: 0 _id, 1 mode, 2 name, 3 current_score, 4
                // best_score; mode 0 gives ONE and any other value gives TWO. last_played is not
                // read.
                p = new Player(c.getInt(1) == 0 ? App.GAMEMODE.ONE : 
                    App.GAMEMODE.TWO, c.getString(2));
                p.setId(c.getLong(0));
                p.setCurrentScore(c.getInt(3));
                p.setBestScore(c.getInt(4));
            }
        }
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return p;
    }  

    /**
     * Get the player with highest score from the database.
     * 
     * @return the Player object fetched from the database, <code>null</code> otherwise.
     */
    public Player getRecordPlayer() {
        Player p = null;
        Cursor c = null;
        try {
            // Only mode 0 rows are considered; LIMIT 1 returns the highest best_score, with no
            // tie-breaking order among equal scores.
            c = db.query(DB_PLAYERS_TABLE, PLAYERS_COLS, "mode = 0", null, null, null,
                    "best_score desc", "1");

            if (c.getCount() > 0) {
                c.moveToFirst();

                p = new Player(App.GAMEMODE.ONE, c.getString(2));
                p.setId(c.getLong(0));
                p.setCurrentScore(c.getInt(3));
                p.setBestScore(c.getInt(4));
            }

        }
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return p;
    }

    /**
     * Get the most recently played player from the database.
     * 
     * @return the Player object fetched from the database, <code>null</code> otherwise.
     */
    public Player getRecentPlayer() {
        Player p = null;
        Cursor c = null;
        try {
            // last_played holds milliseconds since the epoch, so descending order puts the latest
            // save first.
            c = db.query(DB_PLAYERS_TABLE, PLAYERS_COLS, "mode = 0", null, null, null,
                    "last_played desc", "1");
            if (c.getCount() > 0) {
                c.moveToFirst();

                p = new Player(App.GAMEMODE.ONE, c.getString(2));
                p.setId(c.getLong(0));
                p.setCurrentScore(c.getInt(3));
                p.setBestScore(c.getInt(4));
            }
        }
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return p;
    }

    /**
     * Get the all the players who play together on one device from the database.
     * 
     * @return the ArrayList of Player objects fetched from the database, empty otherwise.
     */
    public ArrayList<Player> getTwoPlayers() {
        ArrayList<Player> ret = new ArrayList<Player>();
        Cursor c = null; 
        try{
            // No ordering is requested, so players come back in whatever order SQLite returns.
            c = db.query(DB_PLAYERS_TABLE, PLAYERS_COLS, "mode = 1", null, null, 
                    null, null);

            int numRows = c.getCount();
            c.moveToFirst();

            Player p;
            for (int i = 0; i < numRows; i++) {
                p = new Player(App.GAMEMODE.TWO, c.getString(2));
                p.setId(c.getLong(0));
                p.setCurrentScore(c.getInt(3));
                p.setBestScore(c.getInt(4));

                ret.add(p);

                c.moveToNext();
            }

        } 
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }

        return ret;
    }

    /**
     * Get a single word from the database. Used mainly in ONE player mode
     * 
     * @param number ordinal no. of the word to be fetched
     * @param type the type of word. Can be {@link App.WORDTYPE#ALL} , {@link App.WORDTYPE#NORMAL}
     * @return the Word object fetched from the database, <code>null</code> otherwise.
     */
    public Word getWord(int number, App.WORDTYPE type) {
        Word w = null;
        Cursor c = null;
        try {
            String whereClause = null;
            if (type != App.WORDTYPE.ALL)
                whereClause = "type = " + getWordType(type);
            c = db.query(DB_WORDS_TABLE, WORDS_COLS, whereClause, null, null, null, null);
            if (c.getCount() > 0) { 
                // The number is a zero-based position within the unordered, filtered result, so
                // valid values run from 0 to getWordCount(type) - 1.
                c.moveToPosition(number);

                // Word is built from _id, type, word and definition in WORDS_COLS order.
                w = new Word(c.getLong(0), c.getString(1), c.getString(2), c.getString(3));
            }
        }
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return w;
    }

    /**
     * Check whether the given word is present in the database or not.
     * 
     * @param word the string which whose presence is to be checked in the database
     * @return true is it is present, false otherwise
     */
    public boolean isWordPresent(String word) {
        boolean isPresent = false;
        Cursor c = null;
        try {
            // The argument is lower-cased before an exact match; a null argument throws
            // NullPointerException before any query runs.
            c = db.query(DB_WORDS_TABLE, WORDS_COLS, "word = ?", new String[] {word.toLowerCase()}, null, null, 
                    null);
            if (c.getCount() > 0)
                isPresent = true;
        }
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return isPresent;
    }


    /**
     * Get the no. of words present in database of the given type
     * 
     * @param type the type of word. Can be {@link App.WORDTYPE#ALL} , {@link App.WORDTYPE#NORMAL}
     * @return the no. of words of the given type present in the database, 0 otherwise.
     */
    public long getWordCount(App.WORDTYPE type) {
        long numWords = 0;
        Cursor c = null;
        try{
            String whereClause = null;
            if (type != App.WORDTYPE.ALL)
                whereClause = "type = " + getWordType(type);
            c = db.query(DB_WORDS_TABLE, WORDS_COLS, whereClause, null, null, null, null);
            // Counts by fetching every matching row; on SQLException the result stays 0.
            numWords = c.getCount();
        } 
        catch (SQLException e) {
            Log.v("db", CLASSNAME, e);
        }
        finally{
            if (c != null)
                if(!c.isClosed())
                    c.close();
        }
        return numWords;
    }


    /**
     * Get the string representing the given enum type of word to be used in SQL Query
     * 
     * @param type the type of word. Can be {@link App.WORDTYPE#ALL} , {@link App.WORDTYPE#NORMAL}
     * @return the corresponding text used in SQL  
     */
    private String getWordType(App.WORDTYPE type){ 
        String sType = null;
        switch(type){
        case NORMAL:
            // Only NORMAL has a mapping; callers add no filter for ALL and never call this with
            // it.
            sType = "1";    // since type of word in database is 1
            break;
        default:
            break;
        }
        return sType;
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        /**
         * Kept so copyDatabase can reach the assets; each new DBOpenHelper replaces the stored
         * context.
         */
        private static Context context = null;

        public DBOpenHelper(Context context) {
            // SQLiteOpenHelper compares DB_VERSION with the version stored in the file and calls
            // onUpgrade when it is higher.
            super(context, DB_NAME, null, DB_VERSION);
            DBOpenHelper.context = context;
        }

        /**
         * Nothing to create here; the database is copied from the assets.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * Called when the database has been opened.
         */             
        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        /**
         * Drops the old tables and recreates the database. 
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // NOTE: This is just a default implementation to overwrite older version of db.
            // All data present in the older db is lost.

            db.execSQL("DROP TABLE IF EXISTS " + DB_PLAYERS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + DB_WORDS_TABLE);

            onCreate(db);
        }

        public void createDatabase() throws IOException {

            boolean dbExist = checkDatabase();

            // The asset is copied only when checkDatabase cannot open the file; an existing file
            // is never replaced, even when the asset changes.
            if (!dbExist) {

                // By calling this method an empty database will be created into the default system path
                // of the application, and closed so that it can be overwritten with the bundled database.
                this.getReadableDatabase().close();

                try {

                    copyDatabase();

                } catch (IOException e) {

                    // The empty or partly copied file is removed, so it is neither opened nor kept.
                    context.deleteDatabase(DB_NAME);
                    throw e;

                }
            }
        }

        /**
         * Check if the database already exist to avoid re-copying the file each time you open 
         * the application.
         * @return true if it exists, false if it doesn't
         */
        private boolean checkDatabase() {

            SQLiteDatabase checkDB = null;

            try {

                // Opening read-only throws SQLiteException when the file is missing, which is how
                // absence is detected; an opened handle is closed right away.
                checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);

            } catch (SQLiteException e) {

                // database does't exist yet.

            }

            if (checkDB != null) {

                checkDB.close();

            }

            return checkDB != null;
        }

        /**
         * Copies the pre-populated database from 'assets' folder to the device memory.
         * */
        private void copyDatabase() throws IOException {

            // Open your local db as the input stream
            InputStream myInput = context.getAssets().open(DB_ASSET_NAME);
            String outFileName = context.getDatabasePath(DB_NAME).getPath();
            
    	   	// Open the empty db as the output stream; both streams are closed also when a copy fails
            try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {

                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1; a 5000-byte asset takes four full
                // chunks and one of 904 bytes.
                while ((length = myInput.read(buffer)) > 0) {
 
                    myOutput.write(buffer, 0, length);
 
                }

                myOutput.flush();
            }
        }

        public SQLiteDatabase openDatabase() throws SQLException {

            //Open the database
            try {
           		// An IOException from the copy is only printed; the failed copy leaves no file, so the
           		// read-write open below fails with SQLiteException.
           		createDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}

            return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }

    }
}
