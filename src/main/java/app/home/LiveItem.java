/*
 * One event list row: its content (null for placeholders), its position used by click lookup, and
 * its view type.
 */
package app.home;

import app.fragment.BaseItem;
import app.model.EventContentModel.EventContentItem;

public class LiveItem extends BaseItem {

    public EventContentItem content;
    public int position;
    public int viewType;

    public LiveItem(EventContentItem content, int position, int viewType) {
        this.content = content;
        this.position = position;
        this.viewType = viewType;
    }
}
