package com.PeldaTro.Couple.Photosuit;

/**
 * An online picture: the address of the image and its thumbnail.
 */
public class Movie {
    private final int id;
    private final String name;
    private final String image;
    private final String thumb;

    public Movie(int id, String name, String image, String thumb) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
    }

    /**
     * PictureAdapter requests this address anew each time the row is bound.
     */
    public String getImage() {
        return image;
    }
}
