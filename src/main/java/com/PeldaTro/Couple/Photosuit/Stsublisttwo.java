/*
 * A sticker page that inherits all of BgsublistAdapter unchanged.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class Stsublisttwo extends BgsublistAdapter {
    public Stsublisttwo(Context context, List<Object> items) {
        super(context, items);
    }
}
