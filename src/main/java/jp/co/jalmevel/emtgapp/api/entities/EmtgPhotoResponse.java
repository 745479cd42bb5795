/*
 * One album with its own list of images. Images extends the home feed's image class, so an album
 * image is also an EmtgTopResponse.Images.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import java.util.List;

/**
 * A photo album.
 */
public class EmtgPhotoResponse extends EmtgBaseResponse {

    private String index;
    private String categoryName;
    private String title;
    private String subTitle;
    private String body;
    private String startTime;
    private String detailUrl;
    private String thumbnail;
    private String loggedIn;
    /**
     * Null when nothing has filled it, because no empty default is set.
     */
    private List<Images> images;

    public String getIndex() { return index; }
    public String getCategoryName() { return categoryName; }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getBody() { return body; }
    public String getStartTime() { return startTime; }
    public String getDetailUrl() { return detailUrl; }
    public String getThumbnail() { return thumbnail; }
    public String getLoggedIn() { return loggedIn; }
    public List<Images> getImages() { return images; }

    /** An album image: the same fields as the home feed's gallery images. */
    public static class Images extends EmtgTopResponse.Images {
        /**
         * Only passes both values to the parent and adds no fields.
         */
        public Images(String image, String title) {
            super(image, title);
        }
    }
}
