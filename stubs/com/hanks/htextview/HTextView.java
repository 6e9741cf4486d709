/*
 * Replacement for the HTextView animated text view, which no registry here serves: a TextView,
 * inflatable from the layouts, that shows each new text with a short fade-in of its own.
 */
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {
    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300);
    }
}
