/*
 * Adds LoadingView's setLoading, so one object receives both the loading state and each page's
 * result.
 */
package views;

import app.util.PlaceholderFactory;
import app.model.EventContentModel;

/**
 * The view NewsPresenter fills: the events of a page, an empty page or an error.
 */
public interface ListContract extends LoadingView {
    void showEmpty();

    void showEvents(EventContentModel model);

    void showError(PlaceholderFactory.Placeholder error);
}
