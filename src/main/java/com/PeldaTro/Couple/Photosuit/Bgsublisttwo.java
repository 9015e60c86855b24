/*
 * An online picture page that behaves exactly like BgsublistAdapter, which it only extends.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class Bgsublisttwo extends BgsublistAdapter {
    public Bgsublisttwo(Context context, List<Object> items) {
        super(context, items);
    }
}
