/*
 * BgsublistAdapter calls this when it binds its last item, passing that position.
 */
package com.PeldaTro.Couple.Photosuit;

public interface OnBottomReachedListener {
    void onBottomReached(int position);
}
