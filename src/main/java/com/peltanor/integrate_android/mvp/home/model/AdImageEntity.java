package com.peltanor.integrate_android.mvp.home.model;

/**
 * One banner image: an ad of news/images or a picture of a product.
 */
public class AdImageEntity {

    /**
     * Loaded by ImageLoader in the banner.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
