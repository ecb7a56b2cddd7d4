/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex. getLongToken returns all 32
 * characters, and getShortToken returns the middle 16. Both go through one lazily created shared
 * instance.
 */
package com.prinenex.erp.global.utils;

import java.security.MessageDigest;

/**
 * md5计算工具
 */
public final class Md5Token {
    private static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    private static Md5Token instance = null;

    private Md5Token() {
        super();
    }

    private StringBuffer encoder(String string) {
        // Null input is hashed as the empty string, so it shares its token with "".
        if (string == null) {
            string = "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] array = md5.digest();
        StringBuffer MD5 = toHex(array);
        return MD5;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized Md5Token getInstance() {
        if (instance == null) {
            instance = new Md5Token();
        }

        return instance;
    }

    /**
     * 校验Md5
     */
    public static void main(String[] args) {
        // Hashes "admin", then hashes that hex plus "1", and runs the same steps twice to show
        // that the output repeats.
        String token = "admin";
        String resultToken = Md5Token.getInstance().getLongToken(token);
        String result = Md5Token.getInstance().getLongToken(resultToken + "1");
        System.out.println(result);

        token = "admin";
        resultToken = Md5Token.getInstance().getLongToken(token);
        result = Md5Token.getInstance().getLongToken(resultToken + "1");
        System.out.println(result);

    }

    private StringBuffer toHex(byte[] b) {
        StringBuffer buf = new StringBuffer(32);
        for (int i = 0, l = b.length; i < l; i++) {
            // Each byte becomes two characters, high nibble first, e.g. 0xA3 gives "a3". Masking
            // with 0xf0 before the shift keeps negative bytes from sign-extending.
            buf.append(hexDigits[(b[i] & 0xf0) >> 4]);
            buf.append(hexDigits[b[i] & 0x0f]);
        }
        return buf;
    }

    public final String getLongToken(String resource) {
        return encoder(resource).toString();
    }

    public final String getShortToken(String resource) {
        StringBuffer sb = encoder(resource);
        // Characters 8 to 23 are the hex of digest bytes 4 through 11.
        return sb.substring(8, 24);
    }
}
