/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, with only the member the app
 * calls: getBytes turns a passphrase into the bytes SupportFactory takes (UTF-8, as SQLCipher does).
 * See SupportFactory for why SQLCipher itself is not used.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return null;
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
