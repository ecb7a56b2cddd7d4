/*
 * A started service that keeps a silent audio clip playing in a loop until the service is
 * destroyed. onStartCommand builds the player and starts it on a new thread. It returns
 * START_STICKY so the system restarts the service if it kills it. onDestroy stops and releases the
 * player, and binding isn't supported because onBind returns null.
 */
package com.prinenex.plus;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.prinenex.erp.R;

public class PlayerMusicService extends Service {
    private static final String TAG = "PlayerMusicService";
    //MediaPlayer实例
    private MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "PlayerMusicService---->onCreate,启动服务");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "PlayerMusicService---->onStart,启动服务");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command replaces the player (the previous one is released) with a new one
        // from the silent raw resource, and it loops until stopped.
        if (mMediaPlayer != null) mMediaPlayer.release();
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // without prepare.
        mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.silent);
        mMediaPlayer.setLooping(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                startPlayMusic();
            }
        }).start();
        // After a restart by the system the intent may be null, which this method doesn't read.
        return START_STICKY;
    }
    /**
     * 开始播放音乐
     */
    private void startPlayMusic() {
        if (mMediaPlayer!=null) {
            Log.d(TAG, "启动后台播放音乐");
            mMediaPlayer.start();
        }

    }
    /**
     * 停止播放音乐
     */
    private void stopPlayMusic() {
        if (mMediaPlayer!=null) {
            Log.d(TAG, "关闭后台播放音乐");
            mMediaPlayer.stop();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped before release, and the field is cleared so later checks see no player.
        stopPlayMusic();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        Log.d(TAG, "PlayerMusicService---->onCreate,停止服务");
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
