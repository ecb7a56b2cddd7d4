// Stand-in for the ksoap2-android library (org.ksoap2), written from the app's calls.
package org.ksoap2.serialization;

import java.io.IOException;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP 1.2 envelope (version 120, the only one the app uses). Writes bodyOut as the method element
 * in its namespace with one child per property; parses a reply into bodyIn.
 */
public class SoapSerializationEnvelope {
    public static final String ENV = "http://www.w3.org/2003/05/soap-envelope";
    public final int version;
    public Object bodyIn, bodyOut;
    /** Kept for the callers; requests are always written in the document/literal (.NET) style. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        if (version != 120) throw new IllegalArgumentException("only SOAP 1.2 (120) is supported");
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request document. */
    public String write() {
        SoapObject o = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Header/><v:Body><").append(o.name).append(" xmlns=\"")
                .append(esc(o.namespace)).append("\">");
        for (int i = 0; i < o.names.size(); i++) {
            Object v = o.values.get(i);
            String n = o.names.get(i);
            if (v == null) sb.append('<').append(n).append("/>");
            else sb.append('<').append(n).append('>').append(esc(String.valueOf(v))).append("</").append(n).append('>');
        }
        return sb.append("</").append(o.name).append("></v:Body></v:Envelope>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Reads a reply (parser positioned before the document): bodyIn = the first element of Body.
     * A Fault gives bodyIn = a SoapFault with its text.
     */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (p.nextTag() == XmlPullParser.START_TAG && !"Body".equals(p.getName())) skip(p);
        p.require(XmlPullParser.START_TAG, ENV, "Body");
        if (p.nextTag() != XmlPullParser.START_TAG) return;
        bodyIn = ENV.equals(p.getNamespace()) && "Fault".equals(p.getName()) ? new SoapFault(faultText(p)) : read(p);
    }

    /** Reads the element at the parser: a SoapObject when it has child elements, else its text. */
    private static Object read(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapObject o = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        boolean children = false;
        for (int t = p.next(); t != XmlPullParser.END_TAG; t = p.next()) {
            if (t == XmlPullParser.START_TAG) {
                children = true;
                String n = p.getName();
                o.addProperty(n, read(p));
            } else if (t == XmlPullParser.TEXT) text.append(p.getText());
            else if (t == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of document");
        }
        return children ? o : text.toString();
    }

    private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int t = p.next();
            if (t == XmlPullParser.START_TAG) depth++;
            else if (t == XmlPullParser.END_TAG) depth--;
            else if (t == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of document");
        }
    }

    /** The fault's Reason/Text (SOAP 1.2), or else all text inside the Fault element. */
    private static String faultText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder reason = new StringBuilder(), all = new StringBuilder();
        String tag = null;
        for (int depth = 1, t; depth > 0 && (t = p.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (t == XmlPullParser.START_TAG) { depth++; tag = p.getName(); }
            else if (t == XmlPullParser.END_TAG) depth--;
            else if (t == XmlPullParser.TEXT && !p.isWhitespace()) {
                all.append(all.length() > 0 ? " " : "").append(p.getText().trim());
                if ("Text".equals(tag)) reason.append(p.getText().trim());
            }
        }
        return (reason.length() > 0 ? reason : all).toString();
    }
}
