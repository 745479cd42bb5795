package app.home;

import app.fragment.BaseItem;
import app.model.BlogContent;

/**
 * Placeholder rows have null content and ids 1 to 5; onItemClick skips rows with null content.
 */
public class BlogItem extends BaseItem {
    public BlogContent content;
    public int id;
    public int type;

    public BlogItem(BlogContent content, int id, int type){
        this.content = content;
        this.id = id;
        this.type = type;
    }
}
