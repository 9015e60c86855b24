/*
 * A further online background page that inherits all of BgsublistAdapter unchanged.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class OnlinebgAdapter02 extends BgsublistAdapter {
    public OnlinebgAdapter02(Context context, List<Object> items) {
        super(context, items);
    }
}
