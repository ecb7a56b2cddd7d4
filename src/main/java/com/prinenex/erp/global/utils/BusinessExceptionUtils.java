/*
 * Turns a server error message and code into the text to show the user. Codes 8 and 3 also open
 * the login screen with a "BEU" extra of "0".
 */
package com.prinenex.erp.global.utils;

import android.content.Context;
import android.content.Intent;

import com.prinenex.erp.LoginActivity;

//业务异常工具	
public class BusinessExceptionUtils 
{
	public static String getErrorInf(String errorMsg, int errorCode, Context context)// 获取错误信息
	{
		String err = "";
		{
			// The empty-message check comes first, so an empty message with code 8 or 3 does not
			// open the login screen.
			if (errorMsg==null||errorMsg.equals("")) {
				err = "获取信息失败";
			} else {
				if (errorCode == 8) {// 被踢下线，请重新登陆
					err = "被踢下线，请重新登陆";
					Intent intent = new Intent(context,LoginActivity.class);
					intent.putExtra("BEU",0+"");
					context.startActivity(intent);
				} else if (errorCode == 3) {
					err = "凭证失效，请重新登陆";
					Intent intent = new Intent(context,LoginActivity.class);
					intent.putExtra("BEU",0+"");
					context.startActivity(intent);
				} else {
					// For example, "timeout" with code 5 gives "timeout:5", while any code above
					// 100, or a message containing "java", gets the generic network-failure text.
					if(errorCode<=100&&!errorMsg.contains("java"))
					err = errorMsg+":"+errorCode;
					else
					err="网络请求失败,请检查网络或重新请求";
				}
			}
		}
		return err;
	}
}
