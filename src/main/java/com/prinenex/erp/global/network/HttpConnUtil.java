/*
 * Fetches a resource over HTTP GET into memory: getImage opens the connection and, on a 200
 * response, passes the body stream to read, which gathers it into a byte array.
 */
package com.prinenex.erp.global.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnUtil {

    public static byte[] getImage(String url) throws IOException {
        URL url_ = new URL(url);
        HttpURLConnection con = (HttpURLConnection) url_.openConnection();
        try {
            con.setConnectTimeout(6 * 1000);
            con.setRequestMethod("GET");
            if (con.getResponseCode() == 200) {
                InputStream inputStream = con.getInputStream();
                try {
                    return read(inputStream);
                } finally {
                    inputStream.close();
                }
            }
            // Any status other than 200 yields null instead of an exception, and the finally
            // blocks still release the stream and the connection.
            return null;
        } finally {
            con.disconnect();
        }
    }

    public static byte[] read(InputStream inputStream) throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1; the input stream is left
        // open for the caller to close.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) >= 0) {
            baos.write(buffer, 0, len);

        }
        baos.close();
        return baos.toByteArray();

    }

}
