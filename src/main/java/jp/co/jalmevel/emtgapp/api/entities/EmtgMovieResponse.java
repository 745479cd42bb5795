/*
 * Read-only fields of one movie entry; the inherited cached flag is the only value set after
 * parsing.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * A movie of the movie tab.
 */
public class EmtgMovieResponse extends EmtgBaseResponse {

    private String index;
    private String categoryName;
    /**
     * Kept as the string that was sent, not as a boolean.
     */
    private String loggedIn;
    private String title;
    /**
     * A raw string; no date parsing happens here.
     */
    private String startTime;
    private String playerUrl;
    private String detailUrl;
    private String thumbnail;

    public String getIndex() { return index; }
    public String getCategoryName() { return categoryName; }
    public String getLoggedIn() { return loggedIn; }
    public String getTitle() { return title; }
    public String getStartTime() { return startTime; }
    public String getPlayerUrl() { return playerUrl; }
    public String getDetailUrl() { return detailUrl; }
    public String getThumbnail() { return thumbnail; }
}
