/*
 * Uploads each file in the app's log directory as the body of a POST to the server's UpLoadLog
 * page, with the session and file name in the query. A file is deleted only when the JSON reply's
 * result is 0. Nothing happens if there is no log directory or no login.
 */
package com.prinenex.erp.global.utils;

import com.alibaba.fastjson.JSON;
import com.prinenex.erp.global.bean.LogResponse;
import com.prinenex.erp.global.network.HttpConnUtil;
import com.prinenex.erp.global.system.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上送日志：把日志目录下的文件逐个提交到服务器，成功的删除
 */
public class UpLoadLogUtil {

	public static void upLoadLog(ClientConfigUtils config, AppContext app) {
		File[] files = new File(app.getFilesDir(), "log").listFiles();
		if (files == null || app.getLoginResult() == null) {
			return;
		}
		for (File file : files) {
			// Each file has its own try, so a failed upload leaves that file in place and the loop
			// moves on to the next one.
			try {
				URL url = new URL(config.getServerUrl() + "/mobile/UpLoadLog.aspx?session="
						+ app.getLoginResult().getSession() + "&name=" + file.getName());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				OutputStream out = conn.getOutputStream();
				try {
					FileInputStream in = new FileInputStream(file);
					try {
						out.write(HttpConnUtil.read(in));
					} finally {
						in.close();
					}
				} finally {
					out.close();
				}
				// Reading the reply stream sends the request and waits for the server's answer.
				String reply = new String(HttpConnUtil.read(conn.getInputStream()), "utf-8");
				LogResponse response = JSON.parseObject(reply, LogResponse.class);
				Utility.log(response.toString());
				if (response.getResult() == 0) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
