/*
 * Another online background page that only extends BgsublistAdapter and changes nothing.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class OnlinebgAdapter01 extends BgsublistAdapter {
    public OnlinebgAdapter01(Context context, List<Object> items) {
        super(context, items);
    }
}
