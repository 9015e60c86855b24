package com.PeldaTro.Couple.Photosuit;

import android.content.Context;

public class AppUtility {
    /** Folder that saved photos go into. */
    public static String photodir = "CouplePhotoSuit";

    /**
     * The context is not stored; the class holds only photodir.
     */
    public AppUtility(Context context) {
    }
}
