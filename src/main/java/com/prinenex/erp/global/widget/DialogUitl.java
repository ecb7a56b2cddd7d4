/*
 * Shows an update prompt and, once it is confirmed, downloads an APK to the root of external
 * storage on a background thread while a horizontal progress dialog tracks it, then starts the
 * package installer. showDialog only asks; its OK button calls showProgressDialog, which creates
 * the dialog, a Handler and the download thread. The thread reports progress by sending the
 * percentage as a message's what code. The Handler updates the dialog, launches the installer on
 * 100 and shows a failure toast on 200.
 */
package com.prinenex.erp.global.widget;

import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DialogUitl {

	public static void showDialog(final String url,final Context context){
		Builder builder=new Builder(context);
		builder.setMessage("发现新版本，请点击更新");
		builder.setPositiveButton("确定", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgressDialog(url,context);
			}
		});
		builder.show();
	}
	/**
	 * Shared by every call of showProgressDialog; each call replaces it, so the Handler always
	 * acts on the most recently created dialog.
	 */
	static ProgressDialog mProgressDialog;

	public static void showProgressDialog(final String url,final Context context){
		mProgressDialog=new ProgressDialog(context);
		mProgressDialog.setTitle("更新中...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.show();
		// what: download percentage, 200 means the download failed
		final Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mProgressDialog.setProgress(msg.what);
				if(msg.what==200){
					mProgressDialog.dismiss();
					Toast.makeText(context, "更新失败", Toast.LENGTH_LONG).show();
				}else if(msg.what>=100){
					Intent i = new Intent("android.intent.action.VIEW");
					i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "zbERP.apk")),"application/vnd.android.package-archive");
					context.startActivity(i);
					mProgressDialog.dismiss();
				}
			}
		};
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				URLConnection conn=null;
				try{
					URL mUrl = new URL(url);
					// This connection only supplies the content length; the bytes are read through
					// a second stream opened by mUrl.openStream().
					conn= mUrl.openConnection();
		            conn.connect();
		            int fileLength = conn.getContentLength();
		            try (InputStream is=new BufferedInputStream(mUrl.openStream());
		                 OutputStream os=new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "zbERP.apk"))) {
		            long total=0;
		            byte[] data=new byte[1024];
		            int temp;
		            while((temp=is.read(data))!=-1){
		            	total+=temp;
		            	os.write(data, 0, temp);
		            	// Capped at 99 so that only the explicit 100 after the loop starts the
		            	// install. Example: fileLength 2048 gives 50 after the first 1024 bytes
		            	// and min(99, 100) = 99 after the second; a content length of 0 makes the
		            	// division throw, which the catch turns into 200.
		            	handler.sendEmptyMessage((int)Math.min(99, total*100/fileLength));
		            }
		            os.flush();
		            os.close();
		            is.close();
		            }
		            handler.sendEmptyMessage(100);
				}catch(Exception e){
					// Any failure, whether in the URL, the network, the file write or the
					// division, is reported as 200.
					handler.sendEmptyMessage(200);
				}finally{
					// Only HTTP connections have disconnect(); other connection types are left as
					// they are.
					if(conn instanceof HttpURLConnection){
						((HttpURLConnection)conn).disconnect();
					}
				}
			}
		}).start();
	}

}
