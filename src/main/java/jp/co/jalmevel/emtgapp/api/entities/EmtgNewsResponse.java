/*
 * Read-only fields of one news-style entry, the type of both the primary and the secondary news
 * lists in ListCache.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * An entry of a news-style list (news, live events, media, reports).
 */
public class EmtgNewsResponse extends EmtgBaseResponse {

    private String title;
    private String place;
    /**
     * The start and end times stay as the raw strings that were sent.
     */
    private String startTime;
    private String endTime;
    private String thumbnail;
    private String detailUrl;

    public String getTitle() { return title; }
    public String getPlace() { return place; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getThumbnail() { return thumbnail; }
    public String getDetailUrl() { return detailUrl; }
}
