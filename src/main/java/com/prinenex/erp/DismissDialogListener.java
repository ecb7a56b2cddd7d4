package com.prinenex.erp;

import android.view.View;

/**
 * Click listener that closes the managed dialog with id 17 on the given activity.
 */
final class DismissDialogListener implements View.OnClickListener
{
  DismissDialogListener(BaseActivity baseactivity)
  {
    activity = baseactivity;
  }

  public final void onClick(View view)
  {
    // The id must match the one used when the dialog was shown. The dialog is removed, not just
    // dismissed, so the next showDialog builds it again with the new message.
    activity.removeDialog(17);
  }

  final BaseActivity activity;
}
