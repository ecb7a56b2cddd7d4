/*
 * Sends a POST with an access token appended to the URL and returns the response body as one
 * string. The overloads fill in defaults step by step: first a form-encoded content type, then a
 * charset chosen from the server address, then the token query. They end in postGeneralUrl, which
 * does the HTTP exchange. The chosen charset both encodes the request body and decodes the
 * response.
 */
package com.prinenex.erp.baiduocr;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    public static String post(String server, String accessToken, String bodyStr) throws IOException {
        return post(server, accessToken, "application/x-www-form-urlencoded", bodyStr);
    }

    public static String post(String server, String accessToken, String contentType, String bodyStr) throws IOException {
        String charset;
        // Any server address that contains nlp anywhere in the string uses GBK. For example, a
        // path ending in /nlp/v1/lexer picks GBK, while /ocr/v1/business_card picks UTF-8.
        if (server.contains("nlp")){
            charset = "GBK";
        }else {
            charset = "UTF-8";
        }
        return post(server, accessToken, contentType, bodyStr, charset);
    }


    /**
     * 拼接access_token后发送POST请求
     *
     * @param server 服务地址
     * @param accessToken 百度授权表示
     * @param contentType 请求的Content-Type
     * @param bodyStr 参数主题
     * @param charset 请求与响应的编码
     * @return java.lang.String
     */
    public static String post(String server, String accessToken, String contentType, String bodyStr, String charset)
            throws IOException {
        String urlEncodeStr = "?access_token=";
        // The token is joined with a leading ?, so server must not already carry a query string,
        // or the URL would get a second ?.
        String url = server + urlEncodeStr + accessToken;
        return postGeneralUrl(url, contentType, bodyStr, charset);
    }

    /**
     * 发送POST请求并返回响应内容
     *
     * @param generalUrl  拼接服务地址（包含了参数）
     * @param contentType  请求的Content-Type
     * @param bodyStr  请求参数
     * @param charset  请求与响应的编码
     * @return java.lang.String
     */
    public static String postGeneralUrl(String generalUrl, String contentType, String bodyStr, String charset)
            throws IOException {
        URL url = new URL(generalUrl);
        // 不记录查询参数，避免access_token写入日志
        Log.d("HttpUtil", "url===" + url.getProtocol() + "://" + url.getHost() + url.getPath());

        // 打开和URL之间的连接
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        try {
        // 写入请求参数
        try (DataOutputStream printWriter = new DataOutputStream(connection.getOutputStream())) {
        printWriter.write(bodyStr.getBytes(charset));
        printWriter.flush();
        printWriter.close();
        }

        connection.connect();

        // 定义BufferedReader输入流来读取URL的响应
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
        String result = "";
        String line;
        while ((line = in.readLine()) != null) {
            // readLine drops line breaks, so a body with the two lines a and b comes back as ab.
            result = result + line;
        }
        in.close();
        return result;
        }
        } finally {
            connection.disconnect();
        }
    }
}
