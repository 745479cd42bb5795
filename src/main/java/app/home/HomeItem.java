/*
 * One home list row: its content, its position, its view type and an aspect ratio starting at
 * 0.56.
 */
package app.home;

import app.fragment.BaseItem;
import app.model.HomeContentModel.HomeContentItem;

public class HomeItem extends BaseItem {

    public HomeContentItem content;
    public int position;
    public int viewType;
    public float aspectRatio;

    public HomeItem(HomeContentItem content, int position, int viewType) {
        this.content = content;
        this.position = position;
        this.viewType = viewType;
        this.aspectRatio = 0.56F;
    }

    /**
     * True for any ratio except 1.0, including the initial 0.56.
     */
    public boolean isAspectRatioChanged() {
        return aspectRatio != 1.0F;
    }
}
