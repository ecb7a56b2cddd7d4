package dialog;

import android.content.DialogInterface;

/** Shared dialog button listeners. */
public class DialogListeners {
    /** Closes the dialog. */
    public static final DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.dismiss();
}
