package com.callano.myu.net;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;
import okio.ByteString;

/**
 * AES/CBC/PKCS5Padding; the key is Base64 of 16 bytes; the cipher text is Base64(random IV + data).
 * The backend stand-in uses this class too.
 */
public final class NetCrypto {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String newKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return ByteString.of(key).base64();
    }

    /** Names a key without revealing it: first 16 hex digits of its SHA-256. */
    public static String keyId(String key) {
        return ByteString.encodeUtf8(key).sha256().hex().substring(0, 16);
    }

    public static String encrypt(String plain, String key) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes("UTF-8"));
        return new Buffer().write(iv).write(data).readByteString().base64();
    }

    public static String decrypt(String base64, String key) throws Exception {
        byte[] all = ByteString.decodeBase64(base64).toByteArray();
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(ByteString.decodeBase64(key).toByteArray(), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
