/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher).
 * SQLCipher's native library does not load off a device (under Robolectric), so this factory hands
 * the open helper on to the framework SQLite (androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory).
 * The passphrase is kept but not applied: the database file is not encrypted.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    /**
     * The passphrase array is kept and never zeroed, whereas SQLCipher's SupportFactory clears the
     * caller's array by default once the database is opened.
     */
    private final byte[] passphrase;
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
