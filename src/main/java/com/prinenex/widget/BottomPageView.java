/*
 * A text view that adds nothing to AppCompatTextView. The one- and two-argument constructors chain
 * to the three-argument one with the platform textViewStyle attribute, so it is styled like a
 * plain TextView.
 */
package com.prinenex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BottomPageView extends AppCompatTextView {
    public BottomPageView(@NonNull Context context) {
        this(context, null);
    }

    public BottomPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BottomPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
