/*
 * BgsublistAdapter calls this when it binds the item at position 0.
 */
package com.PeldaTro.Couple.Photosuit;

public interface OnTopReachedListener {
    void onTopReached(int position);
}
