/*
 * Holds the API client and the attached view that AddPointCallback reports results to.
 */
package app.content;

import crypto.keystore.ApiClient;
import app.callback.AddPointView;

public class AddPointPresenter {
    public final ApiClient api;
    public AddPointView view;


    public AddPointPresenter(ApiClient api) {
        this.api = api;
    }
}
