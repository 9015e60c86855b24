package com.PeldaTro.Couple.Photosuit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The group that Echo adds its inflated editor to.
 */
public class echoview extends RelativeLayout {
    /**
     * Two-argument constructor, so the group can be inflated from layout XML.
     */
    public echoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
