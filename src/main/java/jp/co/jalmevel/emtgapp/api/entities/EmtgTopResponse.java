/*
 * One home-feed entry whose fields cover several kinds of entry: isGallery and isLiveEvent mark
 * galleries and events, images holds the gallery pictures, and width and height are floats rather
 * than strings.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import java.util.List;

/**
 * An entry of the home feed.
 */
public class EmtgTopResponse extends EmtgBaseResponse {

    private String url;
    private String type;
    private String iconType;
    private String title;
    private String date;
    private String place;
    private String startTime;
    private String endTime;
    private String thumbnail;
    private String previewUrl;
    private String movieUrl;
    private boolean isGallery;
    private boolean isLiveEvent;
    /**
     * Both are 0 if never set, so a ratio such as width / height would give NaN or Infinity in
     * float math.
     */
    private float width;
    private float height;
    private List<Images> images;

    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getIconType() { return iconType; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getPlace() { return place; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getThumbnail() { return thumbnail; }
    public String getPreviewUrl() { return previewUrl; }
    public String getMovieUrl() { return movieUrl; }
    public boolean isGallery() { return isGallery; }
    public boolean isLiveEvent() { return isLiveEvent; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public List<Images> getImages() { return images; }

    /**
     * A static nested class, so it holds no reference to an entry; EmtgPhotoResponse.Images
     * extends it.
     */
    public static class Images {
        private String image;
        private String title;

        /**
         * A public constructor, so an image can also be built in code as well as parsed.
         */
        public Images(String image, String title) {
            this.image = image;
            this.title = title;
        }

        public String getImage() { return image; }
        public String getTitle() { return title; }
    }
}
