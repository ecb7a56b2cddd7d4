/*
 * Calls a SOAP web service whose request parameters and result parsing come from a
 * WebserviceAdapter. getResult has the adapter fill a request for the method, sends it, and
 * unwraps a reply whose first property carries ErrNum, Json and ErrText. A zero ErrNum with
 * non-empty Json goes to the adapter's parseJson, and every other reply becomes an AppException.
 */
package com.prinenex.erp.global.network;

import android.util.Log;

import com.prinenex.erp.global.system.AppException;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceUtil {

	protected SoapObject params;
	protected String method;
	private WebserviceAdapter paramsSet;

	private final String NAMESPACE = "prinenex.com";
	private String url;

	public WebServiceUtil(String methodName, WebserviceAdapter paramsSet, String url) {
		this.paramsSet = paramsSet;
		this.method = methodName;
		this.url = url;
	}

	private Object parseSoapToObj(String method, SoapObject result) throws AppException {
		SoapObject detail = (SoapObject) result.getProperty(0);
		int errNum = Integer.parseInt(detail.getProperty("ErrNum").toString());
		if (errNum == 0) {
			String json = detail.getProperty("Json").toString();
			Log.i("json", json);
			if ("".equals(json)) {
				AppException e = new AppException();
				e.setErrMsg("json is null");
				throw e;
			}
			return paramsSet.parseJson(method, json);
		}
		String errMsg = detail.getProperty("ErrText").toString();
		AppException e = new AppException();

		e.setErrMsg(errMsg);
		e.setErrCode(errNum);
		throw e;
	}

	private void setParams() {
		SoapObject request = new SoapObject(NAMESPACE, method);
		params = paramsSet.setParams(method, request);

	}

	public Object getResult() throws AppException {
		// Parameters are rebuilt on each call, so every getResult uses the adapter's current
		// values.
		setParams();
		// The adapter may return null, and then an empty request with no parameters is sent.
		if (params == null) {
			params = new SoapObject(NAMESPACE, method);
		}
		// 120 is ksoap2's SOAP 1.2 version, dotNet sets the encoding that .NET services expect,
		// and the transport timeout is 60000 ms.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.bodyOut = params;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(params);
		HttpTransportSE se = new HttpTransportSE(url,60000);
		se.debug = true;

		SoapObject result;
		try {
			// The SOAPAction is the namespace and the method name joined without a separator.
			se.call(NAMESPACE + method, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				throw new AppException(envelope.bodyIn.toString());
			}

			result = (SoapObject) envelope.bodyIn;
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("****IOException*****", e.toString());
			throw new AppException(e.toString());
		} catch (XmlPullParserException e) {
			throw new AppException(e.toString());
		}

		return parseSoapToObj(method, result);
	}

	public interface WebserviceAdapter {
		SoapObject setParams(String methodName, SoapObject params);

		Object parseJson(String method, String json);
	}
}
