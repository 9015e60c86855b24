/*
 * An online picture page that adds nothing to BgsublistAdapter, which it only extends.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

import java.util.List;

public class Bgsublistrone extends BgsublistAdapter {
    public Bgsublistrone(Context context, List<Object> items) {
        super(context, items);
    }
}
