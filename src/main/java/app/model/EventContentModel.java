/*
 * Converts a list of news responses into display rows. Each row copies its response's fields, with
 * null strings replaced by empty strings, so rows never hold null text.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;

/**
 * The rows of a news-style list, one per entry (null entries are skipped).
 */
public class EventContentModel {

    public final List<EventContentItem> items = new ArrayList<>();

    public EventContentModel(List<EmtgNewsResponse> list) {
        // The list itself must not be null; only null elements are skipped, and the order of the
        // others is kept.
        for (EmtgNewsResponse response : list) {
            if (response != null) {
                items.add(new EventContentItem(response));
            }
        }
    }

    public static class EventContentItem {
        public String url;
        public String title;
        public String place;
        public String startTime;
        public String endTime;
        public Object thumbnail;

        public EventContentItem(EmtgNewsResponse response) {
            url = HomeContentModel.nonNull(response.getDetailUrl());
            title = HomeContentModel.nonNull(response.getTitle());
            place = HomeContentModel.nonNull(response.getPlace());
            startTime = HomeContentModel.nonNull(response.getStartTime());
            endTime = HomeContentModel.nonNull(response.getEndTime());
            // thumbnail is typed Object but always holds a String here, which isValid relies on
            // when it casts.
            thumbnail = HomeContentModel.nonNull(response.getThumbnail());
        }

        /**
         * A row with a picture shows it; one without shows the placeholder.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty((String) thumbnail);
        }
    }
}
