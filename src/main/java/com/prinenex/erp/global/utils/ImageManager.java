/*
 * Loads bitmaps into ImageViews through a memory cache, a disk cache and the network. displayImage
 * runs on the UI thread and shows a memory hit at once; otherwise queueImage pushes a request onto
 * a stack and sendRequest starts a background HandlerThread lazily. sendRequest dispatches one
 * request at a time, guarded by mImageLoaderIdle and recorded in mRequestQueue. The loader reads a
 * local file, the disk cache or the network, fills the caches, and posts the bitmap back to
 * mImageManagerHandler on the UI thread. That handler applies the bitmap only if the view's tag
 * still equals the url, then marks the loader idle and sends the next request.
 */
package com.prinenex.erp.global.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

public class ImageManager {

	/**
	 * In milliseconds (5000), used for both the connect and the read timeout.
	 */
	private static final int REQUEST_FOR_GETIMG=5*1000;//请求图片超时时间
	private static final int MSG_REQUEST = 1;
	private static final int MSG_REPLY = 2;
	private static final int MSG_STOP = 3;
	private static final String HANDLERTHREADNAME = "image_loader";
	// 磁盘缓存大小
	private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10;
	private static final String DISK_CACHE_SUBDIR = "iHealth";
	
	private Context context;
	/**
	 * Pending requests are popped last-in-first-out, so the most recently requested view loads
	 * first.
	 */
	private Stack<ImageInfo> mImageQueue = new Stack<ImageInfo>();
	private static ImageManager mImageManager = null;

	/**
	 * Keys are the plain url, or the url followed by width and height when a request has both set.
	 */
	public LruCache<String, Bitmap> mMemoryCache;
	public DiskLruCache mDiskCache;
	Handler mImageLoaderHandler;
	/**
	 * Only one request is in flight at a time, so the head of this queue always belongs to the
	 * next reply.
	 */
	Queue<ImageInfo> mRequestQueue = new LinkedList<ImageInfo>();
	/**
	 * Set false when a request is sent and set true again after each reply.
	 */
	boolean mImageLoaderIdle = true;
	/**
	 * Written by the loader thread after a network download and read by the reply handler to
	 * decide on a fade-in.
	 */
	boolean isFromNet=true;

	private ImageManager(Context context) {
		this.context = context;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 缓存大小取内存等级（上限 32）的 1/8
		int memClass = am.getMemoryClass();
		if (memClass > 32) {
			memClass = 32;
		}
		int cacheSize = 1024 * 1024 * memClass / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are counted in bytes, so the cache limit is a byte budget rather than an
				// entry count.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		mDiskCache = DiskLruCache.openCache(context, DiskLruCache.getDiskCacheDir(context, DISK_CACHE_SUBDIR), DISK_CACHE_SIZE);
	}

	public static ImageManager getInstance(Context context) {
		// Creating the instance on the main thread also binds mImageManagerHandler to the main
		// looper. The unsynchronized null check is relied on to run from that one thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new RuntimeException("Cannot instantiate outside UI thread.");
		}
		if (mImageManager == null) {
			mImageManager = new ImageManager(context);
		}
		return mImageManager;
	}

	final Bitmap getLocalBitmapForLocalFile(String localFile) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		opts.inJustDecodeBounds = true;//不把整图加载到内存中
		BitmapFactory.decodeFile(localFile, opts);//加载了图片的信息（宽、高、mime类型）
		// For example, 1000x1000 gives 4,000,000 / 2,000,000 = 2. Images under 500,000 pixels give
		// 0, which BitmapFactory treats as 1, and other values are rounded down to a power of two.
		opts.inSampleSize = opts.outHeight * opts.outWidth * 4 / 2000000;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(localFile, opts);
	}

	final Bitmap getLocalBitmapForNetDownFile(byte[] netfile) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;//采样率(宽和高缩小多少个像素点采样一次)
		opts.inJustDecodeBounds = true;//仅解码边界，以便知道图片的宽高，以依据图片宽高来决定是否调整分辨率。
		BitmapFactory.decodeByteArray(netfile, 0, netfile.length, opts);//加载了图片的信息（宽、高、mime类型）
		// For example, 640x480 is 307,200 pixels, or 1,228,800 bytes, which is above the limit and
		// halves the width and height. 600x500 (1,200,000) stays full size.
		if (opts.outHeight * opts.outWidth * 4 > 1200000) {
			opts.inSampleSize = 2;
		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(netfile, 0, netfile.length, opts);
	}
	//通过网络加载图片
	final byte[] loadByteArrayFromNetwork(String url) {
		// Any IOException from connecting or reading leaves this null, and the loader then replies
		// with no bitmap.
		byte[] arrayFromNetwork = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(REQUEST_FOR_GETIMG);//连接超时时间
			conn.setReadTimeout(REQUEST_FOR_GETIMG);//读取超时时间
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				arrayFromNetwork = stream2ByteArray(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		return arrayFromNetwork;
	}

	final void sendRequest() {
		// The thread is created once, and later calls reuse its looper.
		if (mImageLoaderHandler == null) {
			HandlerThread thread = new HandlerThread(HANDLERTHREADNAME);
			thread.start();
			mImageLoaderHandler = new ImageLoaderHandler(this, thread.getLooper());
		}
		// While a request is in flight, new ones wait on the stack until the reply handler calls
		// back here.
		if (mImageLoaderIdle && mImageQueue.size() > 0) {
			ImageInfo imageInfo = mImageQueue.pop();
			Message msg = mImageLoaderHandler.obtainMessage(MSG_REQUEST, imageInfo);
			mImageLoaderHandler.sendMessage(msg);
			mImageLoaderIdle = false;
			mRequestQueue.add(imageInfo);
		}
	}

	/**
	 * With needAnim, the bitmap cross-fades in from transparent over 300 ms.
	 */
	final void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean needAnim) {
		if (needAnim) {
			TransitionDrawable td = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(bitmap)});
			td.setCrossFadeEnabled(true);
			imageView.setImageDrawable(td);
			td.startTransition(300);//淡入时间
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Reads one byte at a time until end of stream; the caller closes the stream.
	 */
	public static byte[] stream2ByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while (true) {
			int data = in.read();
			if (data == -1) {
				break;
			}
			out.write(data);
		}
		byte[] byteArray = out.toByteArray();
		out.close();
		return byteArray;
	}

	public void displayImage(ImageView imageView, String url, int resId) {
		// The tag holds the last url requested for this view, so a repeat call for the same url is
		// ignored.
		if (imageView==null||(imageView.getTag()!= null && imageView.getTag().toString().equals(url))) {
			return;
		}
		// A placeholder background is set only if none exists, and the old image is cleared so a
		// recycled view does not show the previous picture.
		if (resId > 0) {
			if (imageView.getBackground() == null) {
				imageView.setBackgroundResource(resId);
			}
			imageView.setImageDrawable(null);
		}

		if (url == null || url.equals("")) {
			return;
		}
		// The tag is set before any lookup so that replies for an older url are discarded by the
		// reply handler.
		imageView.setTag(url);
		Bitmap bitmap = (Bitmap) mMemoryCache.get(url);
		if (bitmap != null) {
			setImageBitmap(imageView, bitmap, false);//从内存加载，不淡入
		} else {
			String filename = urlToFilePath(url);//缓存目录下以url的MD5命名的文件路径
			// A url with no '.' gives null and is never loaded.
			if (filename != null) {
				queueImage(new ImageInfo(this, imageView, url, filename, resId));
			}
		}
	}
	//压入堆栈中待执行
	public void queueImage(ImageInfo imageInfo) {
		// Drops pending requests for the same view so a reused view loads only its newest url. An
		// in-flight request is left alone; its reply fails the tag check instead.
		Iterator< ImageInfo> it = mImageQueue.iterator();
		while (it.hasNext()) {
			if (it.next().imageView == imageInfo.imageView){
				it.remove();
			}
		}
		mImageQueue.push(imageInfo);
		sendRequest();
	}

	public void stop() {
		// Only pending requests are cleared; an in-flight request still completes.
		mImageQueue.clear();
	}

	public String urlToFilePath(String url) {
		//没有扩展名时返回 null
		int extensionIndex = url.lastIndexOf('.');
		if (extensionIndex == -1) {
			return null;
		} else {
			StringBuilder filePathBuilder = new StringBuilder();
			filePathBuilder.append(context.getCacheDir().toString()).append('/');
			filePathBuilder.append(Md5Token.getInstance().getLongToken(url)).append(url.substring(extensionIndex));
			return filePathBuilder.toString();
		}
	}

	/**
	 * The no-argument Handler binds to the constructing thread, which getInstance requires to be
	 * the main thread.
	 */
	Handler mImageManagerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
					case MSG_REPLY:
						// Popped for every reply, including failed loads, so the queue stays in
						// step with the requests sent.
						ImageInfo imageInfo = mRequestQueue.remove();
						if (imageInfo != null && imageInfo.imageView != null && imageInfo.url != null && imageInfo.imageView.getTag() != null) {
							// A null bitmap also fails instanceof, so a failed load leaves the
							// placeholder. The break leaves only the switch, so the idle reset
							// below still runs.
							if (!(msg.obj instanceof Bitmap)) {
								break;
							}
							if (msg.obj == null) {
								break;
							}
							Bitmap bitmap = (Bitmap) msg.obj;
							if (imageInfo.url.equals(imageInfo.imageView.getTag())) {
								// isFromNet starts true, so the first reply also fades in; it is
								// reset so memory and disk hits appear without animation.
								setImageBitmap(imageInfo.imageView,bitmap,isFromNet);
								isFromNet=false;
							}
						}
				}
			}
			// Runs after every message, so the stack keeps draining even when a load fails.
			mImageLoaderIdle = true;
			if (mImageLoaderHandler != null) {
				sendRequest();
			}
		}
	};

	/**
	 * One load request. A width or height of 0 means the plain url key; otherwise the key is
	 * url+width+height, e.g. "u.png", 100 and 50 give "u.png10050".
	 */
	static class ImageInfo {

		final ImageManager manager;

		ImageInfo(ImageManager manager,ImageView imageView,String url,String filePath,int resId)
		{
			this.manager = manager;
			width=0;
			height=0;
			this.imageView=imageView;
			this.url=url;
			this.filePath=filePath;
			this.resId=resId;
		}
		
		ImageInfo(ImageManager manager,ImageView imageView,String url,String filePath,int resId,int width,int height)
		{
			this.manager = manager;
			this.width=width;
			this.height=height;
			this.imageView=imageView;
			this.url=url;
			this.filePath=filePath;
			this.resId=resId;
		}
		
		ImageView imageView;
		String url;
		String filePath;
		int resId;
		int width;
		int height;

	}

	// 图片加载线程
	static class ImageLoaderHandler extends Handler {

		final ImageManager manager;

		public ImageLoaderHandler(ImageManager manager, Looper looper) {
			super(looper);
			this.manager = manager;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
					case MSG_REQUEST: {// 请求图片
						Bitmap bitmap = null;
						if (msg.obj != null && msg.obj instanceof ImageInfo) {
							ImageInfo imageInfo = (ImageInfo) msg.obj;
							String url = imageInfo.url;
							if (url == null) {
								break;
							}
							// A url that does not contain "http", in any case, is treated as a
							// local file path.
							if (!url.toLowerCase().contains("http")) {
								bitmap = this.manager.getLocalBitmapForLocalFile(url);
							} else {
								bitmap = this.manager.mDiskCache.get(url);
							}
							if (bitmap != null) {
								if (imageInfo.width == 0 || imageInfo.height == 0) {
									// A disk or local-file hit is copied into the memory cache if
									// that key is absent.
									if (this.manager.mMemoryCache.get(url) == null) {
										this.manager.mMemoryCache.put(url, bitmap);
									}
								} else {
									if (this.manager.mMemoryCache.get(url + imageInfo.width + imageInfo.height) == null) {
										this.manager.mMemoryCache.put(url + imageInfo.width + imageInfo.height, bitmap);
									}
								}
							} else {
								// Catches OutOfMemoryError while decoding a large download so the
								// loader thread survives; the reply then carries null.
								try {
									byte[] byteArray = this.manager.loadByteArrayFromNetwork(url);
									if (byteArray != null) {
										bitmap = this.manager.getLocalBitmapForNetDownFile(byteArray);
										if (bitmap != null && url != null) {
											if (imageInfo.width == 0 || imageInfo.height == 0) {
												this.manager.mDiskCache.put(url, bitmap);
												this.manager.mMemoryCache.put(url, bitmap);
											} else {
												this.manager.mDiskCache.put(url + imageInfo.width + imageInfo.height, bitmap);
												this.manager.mMemoryCache.put(url + imageInfo.width + imageInfo.height, bitmap);
											}
											// Tells the reply handler to fade in this freshly
											// downloaded bitmap.
											this.manager.isFromNet=true;
										}
									}
								} catch (OutOfMemoryError e) {
								}
							}
						}
						// The reply is sent even when the bitmap is null, so the UI side pops the
						// request and clears the idle flag.
						if (this.manager.mImageManagerHandler != null) {
							Message mesg = this.manager.mImageManagerHandler.obtainMessage(MSG_REPLY, bitmap);
							this.manager.mImageManagerHandler.sendMessage(mesg);
						}
						break;
					}
				}
			}
		}
	}
}
