/*
 * Pairs a resource URL with a media type, TYPE_IMAGE or TYPE_VIDEO; getSliderMedia creates these
 * and StoryImageAdapter loads their URLs.
 */
package com.tm.rentedex.story;

public class StoryMediaObject {
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_VIDEO = 1;
    private int type;
    private String resourceUrl;

    public StoryMediaObject(int type, String resourceUrl) {
        this.type = type;
        this.resourceUrl = resourceUrl;
    }

    public int getType() {
        return type;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
