/*
 * Wraps javax.crypto for symmetric encryption and decryption with a caller-chosen algorithm,
 * transformation, key and optional IV, and computes MD5 digests as hex strings. The String
 * overloads turn key and IV into bytes and delegate to the byte-array versions; md5Hex hands its
 * digest to a private hex encoder.
 */
package com.weltetor.didispeech.framework.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    public static byte[] encrypt(String algorithm, String transformation,
                                 byte[] key, byte[] iv, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE; a null iv initialises the cipher without IV parameters,
        // so a transformation that needs an IV must be given one.
        if (iv != null) {
            cipher.init(1, keySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(1, keySpec);
        }
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(String algorithm, String transformation,
                                 String key, String iv, byte[] data) throws Exception {
        // getBytes uses the platform default charset; a null key still reaches SecretKeySpec,
        // whose constructor rejects it.
        return encrypt(algorithm, transformation, key != null ? key.getBytes()
                : null, iv != null ? iv.getBytes() : null, data);
    }

    public static byte[] decrypt(String algorithm, String transformation,
                                 byte[] key, byte[] iv, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        if (iv != null) {
            // Mode 2 is Cipher.DECRYPT_MODE; key, IV and transformation must match the ones used
            // to encrypt.
            cipher.init(2, keySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(2, keySpec);
        }
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(String algorithm, String transformation,
                                 String key, String iv, byte[] data) throws Exception {
        return decrypt(algorithm, transformation, key != null ? key.getBytes()
                : null, iv != null ? iv.getBytes() : null, data);
    }

    public static String md5Hex(byte[] data, boolean isUpperCase) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");

            messagedigest.reset();
            messagedigest.update(data);
            byte[] md5Data = messagedigest.digest();
            return toHex(md5Data, "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each byte becomes two hex digits followed by the separator, so a non-empty separator leaves
     * one at the end; md5Hex passes an empty one, giving 32 characters for the 16-byte digest.
     */
    private static String toHex(byte[] bytes, String seperator, boolean isUpperCase) {
        StringBuilder hex = new StringBuilder();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            // Masking with 255 drops sign extension: byte -1 gives "ff", not "ffffffff"; byte 10
            // gives "a", which is padded below to "0a".
            String tmp = Integer.toHexString(255 & b);
            if (isUpperCase) {
                tmp = tmp.toUpperCase();
            }

            if (tmp.length() == 1) {
                hex.append("0");
            }
            hex.append(tmp).append(seperator);
        }
        return hex.toString();
    }
}
