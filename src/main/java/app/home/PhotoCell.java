/*
 * Carries one grid entry for PhotoAdapter: the photo URL, its position, a column span, an integer
 * heightRatio that the adapter multiplies by the column width, and a viewType that maps to a
 * RecyclerView view type. Given children, it stands for a multi-column row whose children bind to
 * the row's columns by index.
 */
package app.home;

import java.util.ArrayList;

import app.fragment.BaseItem;

public class PhotoCell extends BaseItem
{
    /**
     *
     * URL.
     *
     */
    public String url;

    /**
     *
     * 位置.
     *
     */
    public int position;

    /**
     *
     * 子要素.
     *
     */
    public ArrayList<? super BaseItem> children;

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
    public int heightRatio;

    /**
     *
     * ビュー タイプ.
     *
     */
    public int viewType;

    /**
     *
     * Constructor.
     *
     */
    public PhotoCell(String url, int position, int span, int heightRatio, int viewType)
    {
        this.url = url;
        this.position = position;
        this.viewType = viewType;

        this.span = span;
        this.heightRatio = heightRatio;

        // Without children the cell is a single photo; the multi-column binding modes iterate
        // children.
        this.children = null;
    }

    /**
     *
     * Constructor.
     *
     */
    public PhotoCell(String url, int position, int span, int heightRatio,
            int viewType, ArrayList children)
    {
        this.url = url;
        this.position = position;
        this.viewType = viewType;

        this.span = span;
        this.heightRatio = heightRatio;

        this.children = children;
    }
}
