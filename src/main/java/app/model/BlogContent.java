/*
 * A plain holder of one movie entry's text fields, as passed to the constructor.
 */
package app.model;

import android.text.TextUtils;

/**
 * A movie of the movie tab.
 */
public class BlogContent {
    public String categoryName;
    public String title;
    public String startTime;
    public String videoUrl;
    public String url;
    /**
     * The constructor does not set this, so hasContent stays false until a caller assigns a
     * non-empty URL.
     */
    public String thumbnailUrl;

    public BlogContent(String id, String categoryName, String loggedIn, String title, String startTime,
                       String videoUrl, String url) {
        this.categoryName = categoryName;
        this.title = title;
        this.startTime = startTime;
        this.videoUrl = videoUrl;
        this.url = url;
    }

    /**
     * A movie with a picture shows it; one without shows the placeholder.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(thumbnailUrl);
    }
}
