/*
 * Sends the login and device-check calls to the userpower web service and turns their JSON replies
 * into result objects; it can also fetch an image as a Bitmap. Each call method stores its request
 * in a field, then runs a WebServiceUtil built from the method name, this adapter and the shared
 * url. setParams reads that stored request to fill the SOAP properties for the same method name.
 * parseJson picks the result class by that name. Only one instance exists, and the url it uses is
 * whichever the latest getInstance call set.
 */
package com.prinenex.erp.global.network.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.prinenex.erp.global.bean.BoundRequest;
import com.prinenex.erp.global.bean.LoginParams;
import com.prinenex.erp.global.bean.LoginResult;
import com.prinenex.erp.global.bean.MacsnStateData;
import com.prinenex.erp.global.network.HttpConnUtil;
import com.prinenex.erp.global.network.WebServiceUtil;
import com.prinenex.erp.global.network.WebServiceUtil.WebserviceAdapter;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.StringsUtil;

import org.ksoap2.serialization.SoapObject;

public class LoginManager implements WebserviceAdapter {

	private final String LOGIN = "UserLogin";
	private final String CHECK_IMEI = "LoginInit";

	private LoginParams loginParams;

	private BoundRequest boundRequest;

	private static LoginManager instance;

	/**
	 * Static and rewritten on every getInstance call, so ip "A" gives "A/mobile/userpower.asmx"
	 * for all later requests through the shared instance.
	 */
	private static String url;

	private LoginManager() {
	}

	public static LoginManager getInstance(String ip) {
		if (null == instance) {
			instance = new LoginManager();
		}
		url = ip + "/mobile/userpower.asmx";
		return instance;
	}

	public MacsnStateData checkBound(BoundRequest boundRequest) throws AppException {

		WebServiceUtil webserviceUtil = new WebServiceUtil(CHECK_IMEI, this, url);
		// Stored before getResult so setParams can read the IMEI and client version when it builds
		// the LoginInit request.
		this.boundRequest = boundRequest;
		MacsnStateData result = (MacsnStateData) webserviceUtil.getResult();
		return result;

	}

	/**
	 * The url parameter hides the static service url. Any exception is printed and null is
	 * returned, including when getImage returns null and bytes.length throws, so callers must
	 * handle a null Bitmap.
	 */
	public Bitmap getBitmapFromUrl(String url) {
		Bitmap bitmap = null;
		try {

			byte[] bytes = HttpConnUtil.getImage(url);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public LoginResult login(LoginParams loginParams) throws AppException {

		WebServiceUtil webserviceUtil = new WebServiceUtil(LOGIN, this, url);
		this.loginParams = loginParams;
		LoginResult result = (LoginResult) webserviceUtil.getResult();
		return result;
	}

	@Override
	public Object parseJson(String methodName, String json) {
		Object result = null;
		if (methodName.equals(LOGIN)) {

			result = JSON.parseObject(json, LoginResult.class);

		} else if (methodName.equals(CHECK_IMEI)) {
			result = JSON.parseObject(json, MacsnStateData.class);
		}

		// A method name other than the two handled yields null.
		return result;
	}

	@Override
	public SoapObject setParams(String methodName, SoapObject soapObject) {

		if (methodName.equals(LOGIN)) {

			soapObject.addProperty("username", loginParams.getUserName());
			soapObject.addProperty("password", loginParams.getPassword());
			soapObject.addProperty("mobilesn", loginParams.getMobileSn());
			soapObject.addProperty("phone", loginParams.getPhoneNumber());
			
			// rndCode and Session are sent only when StringsUtil.hasText returns true for
			// them. Otherwise the request omits them.
			if (StringsUtil.hasText(loginParams.getMdCode())) {
                soapObject.addProperty("rndCode", loginParams.getMdCode());
            }
            if (StringsUtil.hasText(loginParams.getSession())) {
                soapObject.addProperty("Session", loginParams.getSession());
            }
		} else if (methodName.equals(CHECK_IMEI)) {
			// The IMEI is sent under the property name sn.
			soapObject.addProperty("sn", boundRequest.getImei());
			soapObject.addProperty("clientversion", boundRequest.getClientversion());
		}

		return soapObject;
	}


}
