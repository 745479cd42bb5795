/*
 * One loop-list row: an event entry (null in placeholder rows), the id that onItemClick matches,
 * and the type that LoopAdapter maps to a view type.
 */
package app.home;

import app.fragment.BaseItem;
import app.model.EventContentModel;

public class ContentItem extends BaseItem {
    public EventContentModel.EventContentItem content;
    public int id;
    public int type;

    public ContentItem(EventContentModel.EventContentItem content, int id, int type){
        this.content = content;
        this.id = id;
        this.type = type;
    }
}
