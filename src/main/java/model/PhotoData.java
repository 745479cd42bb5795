/*
 * A plain holder filled by its constructor. Its fields are public and non-final, so the values
 * that decide an album cell and its tap can be read and changed in place.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;

/**
 * A photo album: a tap opens its pictures when it has them to show (hasDetail), else its page.
 */
public class PhotoData {
    public String title;
    public String subTitle;
    public String startTime;
    public String url;
    public List<EmtgPhotoResponse.Images> images;
    public boolean hasDetail;
    public String thumbnail;

    public PhotoData(String id, String typeName, String title, String subTitle, String body, String startTime,
                     String url, ArrayList<EmtgPhotoResponse.Images> images, boolean hasDetail) {
        this.title = title;
        this.subTitle = subTitle;
        this.startTime = startTime;
        this.url = url;
        this.images = images;
        this.hasDetail = hasDetail;
    }

    /**
     * Albums with pictures fill their cell; others show the placeholder.
     */
    public boolean isLive() {
        // An empty list gives false. images must not be null here, because isEmpty is called on it
        // directly.
        return !images.isEmpty();
    }
}
