/*
 * An immutable category entry. PictureAdapter shows its drawable and name; id and count have no
 * getters.
 */
package com.PeldaTro.Couple.Photosuit;

/**
 * A category: its name, icon drawable and item count.
 */
public class newitem {
    private final int id;
    private final String name;
    private final int drawable;
    private final int count;

    public newitem(int id, String name, int drawable, int count) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
