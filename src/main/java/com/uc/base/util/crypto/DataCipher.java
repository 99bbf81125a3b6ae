package com.uc.base.util.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the browser's own data files (AES/CBC; the random IV goes in front of the data).
 */
public final class DataCipher {
    /** The key of the saved tab state. */
    public static final byte[] STATE_KEY = {
            0x53, 0x74, 0x61, 0x74, 0x65, 0x2d, 0x4b, 0x65, 0x79, 0x2d, 0x54, 0x61, 0x62, 0x73, 0x30, 0x31};
    /** The key of the cached business data. */
    public static final byte[] DEFAULT_KEY = {
            0x44, 0x61, 0x74, 0x61, 0x2d, 0x4b, 0x65, 0x79, 0x2d, 0x43, 0x61, 0x63, 0x68, 0x65, 0x30, 0x31};

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private DataCipher() {
    }

    /** The encrypted data, or null when it cannot be encrypted. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The plain data, or null when it was not encrypted with this key. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || key == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
