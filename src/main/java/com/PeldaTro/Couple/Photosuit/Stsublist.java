/*
 * A sticker page of online pictures that behaves exactly like BgsublistAdapter.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class Stsublist extends BgsublistAdapter {
    public Stsublist(Context context, List<Object> items) {
        super(context, items);
    }
}
