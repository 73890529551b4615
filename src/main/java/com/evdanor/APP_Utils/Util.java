package com.evdanor.APP_Utils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
    /**
     * MD5 of the rest of the stream as 32 lowercase hex digits. The stream is read in 1024-byte
     * chunks and closed.
     */
    public static String md5(InputStream myinput) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myinput.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            myinput.close();
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
