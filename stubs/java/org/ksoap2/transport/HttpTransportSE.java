// Stand-in for the ksoap2-android library (org.ksoap2), written from the app's calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/** Posts a SOAP 1.2 envelope to url over HttpURLConnection and parses the reply into the envelope. */
public class HttpTransportSE {
    private final String url;
    private final int timeout;
    /** Kept for the callers; has no effect. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    /** timeout in ms, for both connecting and reading. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] body = envelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            try (InputStream in = ok ? c.getInputStream() : c.getErrorStream()) {
                if (!ok) {
                    try {
                        if (in != null) envelope.parse(parser(in));
                        if (envelope.bodyIn instanceof SoapFault) return; // a Fault is the reply
                    } catch (XmlPullParserException | RuntimeException notSoap) {
                        // not a SOAP reply: report the status below
                    }
                    throw new IOException("HTTP request failed, HTTP status: " + code + " " + c.getResponseMessage());
                }
                envelope.parse(parser(in));
            }
        } finally {
            c.disconnect();
        }
    }

    private static XmlPullParser parser(InputStream in) throws XmlPullParserException {
        XmlPullParserFactory f = XmlPullParserFactory.newInstance();
        f.setNamespaceAware(true);
        XmlPullParser p = f.newPullParser();
        p.setInput(in, null);
        return p;
    }
}
