/*
 * Sends a SOAP call described by a Request and maps the JSON in its reply to the request's result
 * class with fastjson. The constructor builds the parameter object once from the request's
 * key/value list, so getResult can be called repeatedly with the same parameters. The reply's
 * first property must hold ErrNum: zero with non-empty Json yields the parsed object, and any
 * other case throws AppException.
 */
package com.prinenex.erp.global.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.Utility;

import java.io.IOException;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 网络连接类，发送请求和接收结果
 * 
 */
public class WebServiceUtils {

	protected SoapObject params;
	private String method;

	private Request request;

	private final String NAMESPACE = "prinenex.com";

	public WebServiceUtils(Request request) {
		super();
		this.request = request;
		this.method = request.getMethod();
		setParams();
	}

	/**
	 * 解析数据，判断错误码，为0返回json解析后的对象，不为0抛出异常
	 * 
	 * @param result
	 * @return
	 */
	private Object parseSoapToObj(SoapObject result) throws AppException {
		// For example, an ErrNum of 3 with some ErrText throws an AppException carrying that text
		// as its message and 3 as its code.
		SoapObject detail = (SoapObject) result.getProperty(0);

		int errNum = Integer.parseInt(detail.getProperty("ErrNum").toString());
		if (errNum == 0) {
			String json = detail.getProperty("Json").toString();
			if ("".equals(json)) {
				AppException e = new AppException();
				e.setErrMsg("json is null");
				throw e;
			}
			Log.i("json", json);
			return (Object) JSON.parseObject(json, request.getResultCls());
		} else {
			String errMsg = detail.getProperty("ErrText").toString();
			AppException e = new AppException();

			e.setErrMsg(errMsg);
			e.setErrCode(errNum);
			throw e;
		}
	}

	/**
	 * 设置参数，&lt;key,value&gt;
	 * 
	 */
	private void setParams() {
		// Parameters are added in list order; an empty list sends the method with no parameters.
		params = new SoapObject(NAMESPACE, method);
		List<Param> paramasList = request.getParams();
		Param p;
		for (int i = 0; i < paramasList.size(); i++) {
			p = paramasList.get(i);
			params.addProperty(p.getKey(), p.getValue());
			Utility.log(p.getKey() + "=" + p.getValue());
		}

	}

	/**
	 * 获取请求结果
	 * 
	 * @return
	 * @throws AppException
	 */
	public Object getResult() throws AppException {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(120);
		envelope.bodyOut = params;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(params);
		// The transport is built without a timeout argument, so ksoap2's default timeout applies.
		HttpTransportSE se = new HttpTransportSE(request.getUrl());
		se.debug = true;

		SoapObject result;
		try {
			se.call(NAMESPACE + method, envelope);

			// Any body that is not a SoapObject, such as a SoapFault or null, becomes an
			// AppException with its text; a null body gives the message "null".
			if (!(envelope.bodyIn instanceof SoapObject)) {
				throw new AppException(String.valueOf(envelope.bodyIn));
			}
			result = (SoapObject) envelope.bodyIn;

		} catch (IOException e) {
			e.printStackTrace();
			Log.i("****IOException*****", e.toString());
			throw new AppException(e.toString());
		} catch (XmlPullParserException e) {
			throw new AppException(e.toString());
		}
		return parseSoapToObj(result);
	}
}
