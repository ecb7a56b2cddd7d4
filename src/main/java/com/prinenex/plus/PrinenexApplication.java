/*
 * Runs once at app start, after the DCloud base setup in super.onCreate. It creates the shared
 * LocationService, then sets up two image loaders, Fresco and Universal Image Loader, each with
 * its own disk cache. initLoder builds the static defaultOptions and installs them as the
 * Universal Image Loader defaults, so both loaders are ready before any screen uses them.
 */
package com.prinenex.plus;

import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.dcloud.application.DCloudApplication;

import java.io.File;

public class PrinenexApplication extends DCloudApplication {
    /**
     * Created once in onCreate; other code reaches it through the Application object.
     */
    public LocationService locationService;
    /**
     * Null until initLoder runs; the same options are also the loader's defaults, so displays that
     * pass no options use them.
     */
    public static DisplayImageOptions defaultOptions;  //全局静态变量
    @Override
    public void onCreate() {
        super.onCreate();
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        locationService = new LocationService(getApplicationContext());
        //初始化图片加载器fresco
        //设置磁盘缓存目录
        DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(this)
                .setBaseDirectoryName("images")
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory())
                .build();
        //设置磁盘目录,开启降低解析度
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        // Fresco must be initialized before any of its views are inflated; its disk cache lives in
        // an images folder under external storage.
        Fresco.initialize(this,config);
        //初始化图片加载器ImageLoader
        initLoder();


    }
    /**
     * ImageLoader参数设置
     */
    private void initLoder() {
        // RGB_565 takes 2 bytes per pixel instead of 4, and power-of-two scaling decodes images at
        // 1/2, 1/4 and so on of their size.
        defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)  // 设置图片下载前是否重置，复位
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();

        //自定义缓存路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(
                this.getApplicationContext(), "/images");
        // Nine loading threads take tasks in arrival order. The memory cache gets 13 percent of
        // the app's available memory, and the disk cache has no size limit. Cache files are named
        // by the hash code of the image URI.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext())
                .threadPoolSize(9)
                .threadPriority(9)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(configuration);
    }



}
