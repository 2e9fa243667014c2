/*
 * Room database for the message and message-history tables, opened through SQLCipher and shared as
 * one lazily built instance.
 */
package com.cybenex.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.history.MessageHistoryDao;
import app.chat.history.MessageStore;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // The passphrase bytes go to SQLCipher's SupportFactory, which Room uses as its open
            // helper so the database file is encrypted.
            byte[] pass = SQLiteDatabase.getBytes("YOUR_DATABASE_PASSPHRASE".toCharArray());

            final SupportFactory passphrase = new SupportFactory(pass);

            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "HUBENGAGE_DB");

            builder.openHelperFactory(passphrase);

            // On a schema version change with no migration, Room drops and recreates the tables
            // instead of failing, so stored rows are lost.
            builder.fallbackToDestructiveMigration();
            INSTANCE = builder.build();

        }
        return INSTANCE;
    }

    public abstract MessageStore getMessageDao();
    public abstract MessageHistoryDao getChatListDao();
}
