/*
 * POSTs a UTF-8 JSON body and reads the whole reply as UTF-8 text. Any exception, including a null
 * url or body, is logged as a warning and turns into a null return.
 */
package com.prinenex.erp.global.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.LogUtil;

/**
 * The services' HTTP poster: POSTs a body to a URL and returns the reply text, or null when the
 * server can't be reached.
 */
public class HttpPost {
    public HttpPost(Context context) {
    }

    public String post(String url, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 15 s to connect, then up to 30 s for each read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // A status of 400 or above reads the error stream, so an error reply comes back as
            // text instead of throwing.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] b = new byte[4096];
                // Stops at end of stream; a null error stream leaves the buffer empty, so the
                // method returns an empty string.
                for (int n; in != null && (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.warn("HttpPost", url + ": " + e);
            return null;
        }
    }
}
