/*
 * Finishes the DialogActivity when the attached view is clicked, which closes that screen.
 */
package com.prinenex.erp;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener
{

	DialogCloseListener(DialogActivity dialogactivity)
	{
		activity = dialogactivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}

	final DialogActivity activity;
}
