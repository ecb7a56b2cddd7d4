package dialog;

import android.app.Dialog;

/** The dialog's cancel button: same as ConfirmClickListener, with the cancel action. */
public class CancelClickListener extends ConfirmClickListener {
    public CancelClickListener(Dialog dialog, Runnable action) {
        super(dialog, action);
    }
}
