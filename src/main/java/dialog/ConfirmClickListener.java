package dialog;

import android.app.Dialog;
import android.view.View;

/** A dialog button: closes the dialog, then runs the button's action. */
public class ConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Runnable action;

    public ConfirmClickListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.run();
    }
}
