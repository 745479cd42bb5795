/*
 * Holds the VersionApiHolder it is given and a view field that callers assign.
 */
package app.content;

import crypto.keystore.VersionApiHolder;
import views.ItemContract;

public class ItemPresenter {

    public static final int DEFAULT_SORT = 0;

    public ItemContract view;

    public VersionApiHolder api;

    public ItemPresenter(VersionApiHolder api) {
        this.api = api;
    }

}
