package com.PeldaTro.Couple.Photosuit;

/**
 * An offline picture: drawable ids of the image and its thumbnail.
 */
public class newMovie {
    private final int id;
    private final String name;
    private final int image;
    private final int thumb;

    public newMovie(int id, String name, int image, int thumb) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
    }

    /**
     * offSuitActivity passes one drawable as image and thumb; PictureAdapter shows this one.
     */
    public int getImage() {
        return image;
    }
}
