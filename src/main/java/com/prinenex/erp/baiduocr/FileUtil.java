/*
 * Reads a file into bytes or into a string, and gives the fixed path of a saved picture in the
 * app's internal files directory. readFileAsString checks that the file exists and is at most 1
 * GiB, then delegates the buffered read to readFileByBytes.
 */
package com.prinenex.erp.baiduocr;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {

    public static String readFileAsString(String filePath)
            throws java.io.IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        // The cap is 1024 * 1024 * 1024 = 1,073,741,824 bytes. That still fits in an int, so the
        // (int) cast in readFileByBytes cannot overflow.
        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException("File is too large");
        }
        // The text is decoded from all the bytes at once, so no character is split between reads.
        return new String(readFileByBytes(filePath));
    }

    /**
     * Checks only that the file exists, not its size. The current file length sets the starting
     * capacity of the output buffer, which grows if more bytes arrive.
     */
    public static byte[] readFileByBytes(String filePath)
            throws java.io.IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(
                (int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            short bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len1;
            // read returns -1 only at end of file. Each pass writes just len1 bytes, so a short
            // final chunk, such as 300 of 1024, adds no stale data.
            while (-1 != (len1 = in.read(buffer, 0, bufSize))) {
                bos.write(buffer, 0, len1);
            }
            return bos.toByteArray();
        } finally {
            // A failure to close the input is printed and swallowed, so the bytes already read are
            // still returned.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }

    /**
     * 获取存储图片
     */
    public static File getSaveFile(Context context) {
        // Every call returns the same path, pic.jpg under getFilesDir(), so all callers share one
        // file location.
        return new File(context.getFilesDir(), "pic.jpg");
    }

}
