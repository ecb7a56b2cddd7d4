package com.prinenex.erp.cashbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Click handler that blanks the two buttons and two edit texts handed in at construction, together
 * with the activity's selectButton, so the whole set is reset in one tap.
 */
final class ClearFieldsClickListener implements View.OnClickListener {
    private final Button firstButton;
    private final Button secondButton;
    private final EditText firstEditText;
    private final EditText secondEditText;
    final CashbankDetailActivity activity;

    ClearFieldsClickListener(CashbankDetailActivity activity, Button firstButton, Button secondButton, EditText firstEditText, EditText secondEditText) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }
    @Override public final void onClick(View v) {
        firstButton.setText("");
        secondButton.setText("");
        firstEditText.setText("");
        secondEditText.setText("");
        // selectButton is read from the activity at click time rather than captured, so whichever
        // button the field holds then is the one cleared.
        activity.selectButton.setText("");
    }
}
