// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose native library
// cannot load on this JVM. It runs on android.database.sqlite and does NOT encrypt anything.
package net.sqlcipher;

/** The cursor type SQLiteDatabase.rawQuery returns. */
public interface Cursor extends android.database.Cursor {
}
