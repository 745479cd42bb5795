/*
 * Serializable URL and title pair, passed in the "images_data" argument to the full-screen photo
 * page.
 */
package app.home;

import java.io.Serializable;

public class PhotoItem implements Serializable
{
    public String url;

    public String title;

    public PhotoItem(String url, String title)
    {
        this.url = url;
        this.title = title;
    }
}
