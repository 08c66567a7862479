/*
 * A plain mutable holder for one partner-shop product: six fields, each with a getter and a setter
 * and no checks. All fields start null, so readers must cope with a missing text, URL or thumbnail
 * until the setters have run.
 */
package com.tm.rentedex;

import android.graphics.Bitmap;

/**
 * One product of a partner shop's list: its texts for the row, its image, and the shop page that
 * a tap opens. The thumbnail is filled once the image has been loaded.
 */
public class GiperProduct {

    private String name;
    private String description;
    /**
     * The price is kept as text, so nothing here parses or formats it.
     */
    private String price;
    private String imageUrl;
    private String shareSiteUrl;
    private Bitmap thumbnail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    public void setShareSiteUrl(String shareSiteUrl) {
        this.shareSiteUrl = shareSiteUrl;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        // The given Bitmap reference is stored as it is, not copied.
        this.thumbnail = thumbnail;
    }
}
