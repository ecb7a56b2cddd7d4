/*
 * Disk cache for bitmaps. Each key maps to a file in cacheDir named by its MD5 token. get
 * refreshes the file's modification time so the file counts as recently used, and put writes a PNG
 * and then trims the directory by modification time.
 */
package com.prinenex.erp.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图片磁盘缓存：文件名为url的MD5，总大小超出上限时先删最久未用的文件
 */
public class DiskLruCache {

	private final File cacheDir;
	private final long maxSize;

	private DiskLruCache(File cacheDir, long maxSize) {
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
	}

	public static DiskLruCache openCache(Context context, File cacheDir, long maxSize) {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return new DiskLruCache(cacheDir, maxSize);
	}

	public static File getDiskCacheDir(Context context, String uniqueName) {
		return new File(context.getCacheDir(), uniqueName);
	}

	private File fileOf(String key) {
		return new File(cacheDir, Md5Token.getInstance().getLongToken(key));
	}

	public Bitmap get(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		// Touching the file marks it as recently used for the trimming in put.
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void put(String key, Bitmap bitmap) {
		try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		// The sort puts the newest files first, so the running total below is spent on the most
		// recently used files.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		long size = 0;
		for (File file : files) {
			size += file.length();
			// Once the total passes maxSize, every remaining, older file is deleted, because size
			// keeps growing after each deletion. A new file that is larger than maxSize on its own
			// is deleted too.
			if (size > maxSize) {
				file.delete();
			}
		}
	}
}
