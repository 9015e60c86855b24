/*
 * An immutable holder for an online sub-category's id, name and two image strings; it has no
 * getters.
 */
package com.PeldaTro.Couple.Photosuit;

/**
 * An online sub-category.
 */
public class MenuItem {
    private final int id;
    private final String name;
    private final String img;
    private final String subcatimg;

    public MenuItem(int id, String name, String img, String subcatimg) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.subcatimg = subcatimg;
    }
}
