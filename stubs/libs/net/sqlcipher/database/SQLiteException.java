// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose native library
// cannot load on this JVM. It runs on android.database.sqlite and does NOT encrypt anything.
package net.sqlcipher.database;

/** What this stand-in's database and statement throw when SQLite reports an error. */
public class SQLiteException extends android.database.sqlite.SQLiteException {

    public SQLiteException(String error, Throwable cause) {
        super(error, cause);
    }
}
