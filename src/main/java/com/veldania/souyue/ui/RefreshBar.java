/*
 * A clickable text bar that turns each click into a clickRefresh call on its listener.
 */
package com.veldania.souyue.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A bar that asks for a refresh when clicked. */
public class RefreshBar extends TextView {
    private ClickRefreshListener listener;

    public RefreshBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set, or after it is set to null, do nothing. A new
                // listener replaces the old one.
                if (listener != null) {
                    listener.clickRefresh();
                }
            }
        });
    }

    public void setClickRefreshListener(ClickRefreshListener listener) {
        this.listener = listener;
    }

    public interface ClickRefreshListener {
        void clickRefresh();
    }
}
