/*
 * A sticker page that only extends BgsublistAdapter and changes nothing.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class Stsublistrone extends BgsublistAdapter {
    public Stsublistrone(Context context, List<Object> items) {
        super(context, items);
    }
}
