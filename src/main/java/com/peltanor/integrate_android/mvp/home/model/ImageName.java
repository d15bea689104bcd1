package com.peltanor.integrate_android.mvp.home.model;

/**
 * A cell of the home service grid: a local image resource and its title.
 */
public class ImageName {

    private int imageResId;
    private String name;

    /**
     * imageResId is a local drawable id, not a URL.
     */
    public ImageName(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }
}
