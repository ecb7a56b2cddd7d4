/*
 * Builds a loading dialog that shows a spinning image above a message and can't be cancelled by
 * the user. The dialog is returned without being shown, so the caller calls show and later
 * dismisses it.
 */
package com.prinenex.plus;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;

public class LoadingProDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the dialog's size comes from the params passed to
        // setContentView below.
        View v = inflater.inflate(R.layout.progress_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loadingrotate);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Neither the back key nor a touch outside closes it, so the caller must dismiss it
        // itself.
        loadingDialog.setCancelable(false);
        // Width is half the screen and height wraps the content: a 1080-pixel-wide display gives a
        // 540-pixel-wide dialog.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingDialog;

    }

}
