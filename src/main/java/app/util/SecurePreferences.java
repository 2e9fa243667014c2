/*
 * Wraps a SharedPreferences file so that values are stored as Base64 AES ciphertext, and keys too
 * when encryptKeys is true. The constructor derives one AES key from the SHA-256 of the password
 * and initializes three ciphers: two CBC ones for writing and reading values, and an ECB one for
 * keys. Every cipher keeps the same key and IV, so a given key string always encrypts to the same
 * stored name, which is how getString, put and removeValue find an entry again. getInstance shares
 * one instance built with the first password it receives.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences {


    /**
     * Set by getInstance and cleared by reset. While it is set, later getInstance calls ignore
     * their password argument.
     */
    public static SecurePreferences instance;
    public final SharedPreferences preferences;
    public final boolean encryptKeys;
    public final Cipher encryptor;
    public final Cipher reader;
    public final Cipher keyCipher;

    public static synchronized SecurePreferences getInstance(Context context, String password) {
        if(instance == null) {
            // Always uses the same fixed preference file name, with key encryption on.
            instance = new SecurePreferences(context, "HubEngage", password, true);
        }
        return instance;
    }

    /**
     * Any crypto setup failure is rethrown as the unchecked CryptoException, so callers handle no
     * checked exceptions.
     */
    public SecurePreferences(Context context, String preferenceName,
                             String secureKey, boolean encryptKeys) {
        try {
            encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
            reader = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            initCiphers(secureKey);

            this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            this.encryptKeys = encryptKeys;

        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Fills an IV of the cipher's block size (16 bytes for AES) from the first bytes of a constant
     * string. Every run therefore gets the same IV, which decrypting earlier entries requires.
     */
    public IvParameterSpec createIv() {
        byte[] iv = new byte[encryptor.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptor.getBlockSize());
        return new IvParameterSpec(iv);
    }

    public String getString(String key) throws CryptoException{
        // A missing entry returns null instead of being decrypted. Both encryptKey calls yield the
        // same string, so the lookup and the read hit one entry.
        return preferences.contains(encryptKey(key)) ?
                decrypt(preferences.getString(encryptKey(key), "")) : null;

    }

    public byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes("UTF-8"));
    }

    public String decrypt(String cipherText) {
        // Reverses encrypt: Base64 without line wrapping, then the reader cipher. A wrong password
        // or corrupted text surfaces as CryptoException from runCipher.
        byte[] cipherData = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] plainTextData = runCipher(reader, cipherData);

        try {
            return new String(plainTextData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    public SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 yields 32 bytes, so the derived key is AES-256 whatever the password's length.
        byte[] key = sha256(password);

        return new SecretKeySpec(key, "AES/CBC/PKCS5Padding");
    }

    public void initCiphers(String secureKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        IvParameterSpec ivParameterSpec = createIv();
        SecretKeySpec key = createKey(secureKey);

        encryptor.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        reader.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        // ECB takes no IV, which is why only the two CBC ciphers receive ivParameterSpec.
        keyCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    public static byte[] runCipher(Cipher cipher, byte[] input) throws CryptoException{
        try {
            // doFinal returns the cipher to its initialized state, so the same Cipher object can
            // process the next value.
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public final String encryptKey(String key) {
        // With encryptKeys false, keys are stored in plain text and only values are encrypted.
        return encryptKeys ? encrypt(key, keyCipher) : key;
    }

    public String encrypt(String value, Cipher cipher) {
        byte[] secretKeyData;
        try {
            secretKeyData = runCipher(cipher, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        return Base64.encodeToString(secretKeyData, Base64.NO_WRAP);

    }

    public void put(String key, String value) {
        // A null value deletes the entry instead of being encrypted, since encrypting null would
        // throw.
        if (value == null) {
            preferences.edit().remove(encryptKey(key)).apply();
        } else {
            putValue(encryptKey(key), value);
        }
    }

    /**
     * Expects a key that is already encrypted; put passes encryptKey(key). apply writes to disk
     * asynchronously.
     */
    public final void putValue(String key, String value) throws CryptoException{
        String secureValueEncoded = encrypt(value, encryptor);
        preferences.edit().putString(key, secureValueEncoded).apply();
    }

    public void removeValue(String key) {
        preferences.edit().remove(encryptKey(key)).apply();
    }

    /**
     * Clears the shared instance so the next getInstance builds a new one with that call's
     * password; this object keeps working.
     */
    public void reset() {
        if(null != instance) {
            instance = null;
        }
    }

    public static class CryptoException extends RuntimeException {
        public CryptoException(Throwable throwable) {
            super(throwable);
        }
    }
}
