package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for ImageSelector's picker screen (not served by a registry): lists the image files of
 * the app's and the shared Pictures folders; a tap returns that file under "select_result".
 */
public class ImageSelectorActivity extends Activity {
    public static final String KEY_CONFIG = "key_config";
    public static final String SELECT_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This stub never reads the intent's KEY_CONFIG extra, so the RequestConfig's single,
        // count, crop and camera settings change nothing, unlike ImageSelector, which applies
        // them.
        super.onCreate(savedInstanceState);
        ArrayList<String> images = new ArrayList<>();
        for (File dir : new File[]{getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}) {
            File[] files = dir == null ? null : dir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().matches("(?i).*\\.(png|jpe?g|bmp|webp)")) {
                    images.add(f.getAbsolutePath());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(images.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, result));
            finish();
        });
        setContentView(list);
    }
}
