/*
 * Builds the home feed's display rows from top-list responses. Each row copies its response once
 * and replaces missing values with defaults, so views can read fields without null checks. Text
 * gets empty strings, type and icon type get "0", and images gets an empty list. nonNull is shared
 * with EventContentModel.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;

/**
 * The home feed's rows, one per entry of the top list (null entries are skipped).
 */
public class HomeContentModel {

    public final List<HomeContentItem> items = new ArrayList<>();

    public HomeContentModel(List<EmtgTopResponse> list) {
        // The list must not be null; the order of the non-null entries is kept.
        for (EmtgTopResponse response : list) {
            if (response != null) {
                items.add(new HomeContentItem(response));
            }
        }
    }

    public static class HomeContentItem {
        public String url;
        public String type;
        public String iconType;
        public String title;
        public String date;
        public String place;
        public String startTime;
        public String endTime;
        public Object thumbnail;
        public String previewUrl;
        public String movieUrl;
        public boolean isGallery;
        public boolean isLiveEvent;
        public float imageWidth;
        public float imageHeight;
        public List<EmtgTopResponse.Images> images;

        public HomeContentItem(EmtgTopResponse response) {
            url = nonNull(response.getUrl());
            // Both null and empty become "0", so type is never empty; iconType follows the same
            // rule.
            type = TextUtils.isEmpty(response.getType()) ? "0" : response.getType();
            iconType = TextUtils.isEmpty(response.getIconType()) ? "0" : response.getIconType();
            title = nonNull(response.getTitle());
            date = nonNull(response.getDate());
            place = nonNull(response.getPlace());
            startTime = nonNull(response.getStartTime());
            endTime = nonNull(response.getEndTime());
            thumbnail = nonNull(response.getThumbnail());
            previewUrl = nonNull(response.getPreviewUrl());
            movieUrl = nonNull(response.getMovieUrl());
            isGallery = response.isGallery();
            isLiveEvent = response.isLiveEvent();
            // Width and height are copied as given; no default is applied when they are zero.
            imageWidth = response.getWidth();
            imageHeight = response.getHeight();
            // A new empty list replaces null; a non-null list is the response's own object,
            // assigned here without copying.
            images = response.getImages() == null ? new ArrayList<EmtgTopResponse.Images>() : response.getImages();
        }

        /**
         * A row with a picture shows it; one without shows the placeholder.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty((String) thumbnail);
        }

        @Override
        public String toString() {
            return "HomeContentItem{title=" + title + ", url=" + url + ", type=" + type + "}";
        }
    }

    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty one.
     */
    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
