/*
 * Holds the ApiClient and the view that TopListObserver reads when delivering home results.
 */
package app.content;

import crypto.keystore.ApiClient;
import views.TopContract;

public class TopPresenter {

    public static final int DEFAULT_SORT = 0;

    public TopContract view;

    public final ApiClient api;

    public TopPresenter(ApiClient api) {
        this.api = api;
    }

}
