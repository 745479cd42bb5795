/*
 * List cell for PhotoListFragment wrapping one PhotoData entry with its position and column span;
 * placeholder cells carry null photoData.
 */
package app.home;

import app.fragment.BaseItem;
import model.PhotoData;

public class PhotoItemCell extends BaseItem
{
    /**
     *
     * 位置.
     *
     */
    public int position;

    /**
     *
     * Column Span.
     *
     */
    public int span;

    /**
     *
     * 縦横比.
     *
     */
    public float aspectRatio;

    /**
     *
     * 画像データ.
     *
     */
    public PhotoData photoData;

    public PhotoItemCell(PhotoData photoData, int position, int span)
    {
        this.photoData = photoData;
        this.position = position;
        this.span = span;
        // Only position 1 gets the 0.6667 aspect ratio; every other position gets 0.6944.
        if (position == 1)
        {
            this.aspectRatio = 0.6667f;
        }
        else {
            this.aspectRatio = 0.6944f;
        }
    }

    public String getImageUrl(int index)
    {
        // An index at or past the image count returns an empty string instead of throwing; with
        // two images, index 2 gives that result.
        if(this.photoData.images.size() > index) {
            return this.photoData.images.get(index).getImage();
        }
        return "";
    }
}
