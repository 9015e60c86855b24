package com.PeldaTro.Couple.Photosuit;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * State that the screens hand to each other.
 */
public class Const {
    /** The current photo (Echo, EraseActivity, MainActivity). */
    public static Bitmap bmp_view;
    /** Background and sticker picked for ColorsView. */
    public static Bitmap background_view, stickerbmp;
    /** The suit picked in offSuitActivity. */
    public static Bitmap Suit_view;
    /** Person layer and suit layer that HomeAcitivity hands to SuitErase. */
    public static Bitmap mBitmap, frame;
    /** An image picked in MainActivity, loaded once by HomeAcitivity. */
    public static Uri imguri;

    /**
     * Flags and counters shared by screens; all start at 0. EraseActivity erases only while cutok
     * is 1; onlineimg 1 marks an online pick.
     */
    public static int nav, bglock, bgval, bgs, bgsavail, stickval, sti, imgsts, suitval, cutok, bgonline,
            couples, onlineimg, bgadopen, webcount, webcount1, morecount;
    /** Start colour of the colour picker. */
    public static int tcolor = 0xFF2196F3;
    /**
     * Both start false until some screen sets them.
     */
    public static boolean viewstop, stop;
    /** Divisors of the online pages: a page shows length / imgcount entries. Never 0. */
    public static int imgcount = 3, imgcount1 = 2, imgcount2 = 1;
}
