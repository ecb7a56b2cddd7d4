/*
 * Shows a progress dialog that cannot be dismissed by back or outside touches, then copies fileUrl
 * into files/fileName on a background thread. Each chunk posts a percent to the bar on the UI
 * thread. On success the dialog closes and onDownloaded gets the absolute path and versionCode.
 * Any exception closes it and calls onFailed instead. The cancel button sets a flag that stops the
 * copy loop, and then neither success nor failure is reported.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (the X5 core) into the app's files folder with a progress dialog. The result
 * reaches the listener on the main thread; cancelling the dialog calls onCancelListener.
 */
public class DownloadDialog {
    public interface OnDownloadListener {
        void onFailed(String error);

        void onDownloaded(String path, int version);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private final Activity activity;
    private final String fileName, fileUrl;
    private final int versionCode;
    private final OnDownloadListener listener;
    private final ProgressBar progressBar;
    private final AlertDialog dialog;
    private OnCancelListener onCancelListener;
    /**
     * Volatile because cancel() writes it on the UI thread while the download thread reads it on
     * each pass of the loop.
     */
    private volatile boolean cancelled;

    public DownloadDialog(Activity activity, String fileName, String fileUrl, int versionCode, OnDownloadListener listener) {
        this.activity = activity;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.versionCode = versionCode;
        this.listener = listener;
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        dialog = new AlertDialog.Builder(activity).setTitle("正在下载网页内核").setView(progressBar)
                .setNegativeButton("取消", (d, w) -> cancel()).setCancelable(false).create();
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    private void cancel() {
        cancelled = true;
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    public void show() {
        dialog.show();
        new Thread(() -> {
            File file = new File(activity.getFilesDir(), fileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
                // This is -1 when the server sends no length, and then the bar stays at 0.
                int length = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    // Ends at end of stream or once cancelled. read() runs before the flag is
                    // checked, so one chunk may be read after cancelling but is not written.
                    for (int n; (n = in.read(buf)) > 0 && !cancelled; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // done is a long, so done * 100 cannot overflow. For example, 4,096,000 of
                        // 8,192,000 bytes gives 50.
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        activity.runOnUiThread(() -> progressBar.setProgress(percent));
                    }
                }
                // A cancelled download ends here with no callback to the listener.
                if (!cancelled) {
                    activity.runOnUiThread(() -> {
                        dismiss();
                        listener.onDownloaded(file.getAbsolutePath(), versionCode);
                    });
                }
            } catch (Exception e) {
                // getMessage() may be null; String.valueOf turns that into the text "null".
                activity.runOnUiThread(() -> {
                    dismiss();
                    listener.onFailed(String.valueOf(e.getMessage()));
                });
            }
        }).start();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
