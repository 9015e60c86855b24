package com.PeldaTro.Couple.Photosuit;

/**
 * The background pickers only hold a field of this type.
 */
public class offMainBgadapter {
}
