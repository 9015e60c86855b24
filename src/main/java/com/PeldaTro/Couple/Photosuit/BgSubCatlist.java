package com.PeldaTro.Couple.Photosuit;

/**
 * Element type of Echo's sub-category list.
 */
public class BgSubCatlist {
}
