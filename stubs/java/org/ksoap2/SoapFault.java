// Stand-in for the ksoap2-android library (org.ksoap2), written from the app's calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault reply: the envelope's bodyIn holds it in place of the answer. */
public class SoapFault extends IOException {
    public SoapFault(String reason) {
        super(reason);
    }
}
