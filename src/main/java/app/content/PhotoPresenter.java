/*
 * Holds the ApiClient and the view that PhotoListObserver reads when delivering photo results.
 */
package app.content;

import crypto.keystore.ApiClient;
import views.PhotoListListener;

public class PhotoPresenter {

    public static final int DEFAULT_SORT = 0;

    public PhotoListListener view;

    public final ApiClient api;

    public PhotoPresenter(ApiClient api) {
        this.api = api;
    }

}
