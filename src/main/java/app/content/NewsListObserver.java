/*
 * Turns the events of one fetchNewsList subscription into calls on the presenter's current
 * ListContract view. The kind number picks the role: 0 handles a page, 1 an error, any other value
 * in onEvent the subscription start, and run() the completion. Loading is switched on at
 * subscription and off again on completion or error. The view is read from the presenter at each
 * event and may be null, in which case only the log line is written.
 */
package app.content;

import java.util.List;

import app.functional.CompletionHandler;
import app.functional.EventHandler;
import app.util.PlaceholderFactory;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import app.log.Logger;
import app.model.EventContentModel;
import views.ListContract;
import views.LoadingView;

public final class NewsListObserver implements EventHandler, CompletionHandler {
    public final NewsPresenter owner;
    public final int kind;

    public NewsListObserver(NewsPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onEvent(Object value) {
        final ListContract view;
        switch (kind) {
            case 0: { // fetchNewsList [onNext]
                final NewsPresenter presenter = owner;
                view = presenter.view;
                @SuppressWarnings("unchecked")
                final List<EmtgNewsResponse> newsList = (List<EmtgNewsResponse>) value;
                Logger.global.debug("i", new Object[]{"fetchNewsList onNext()"});

                // An empty list or a null first element shows the empty state instead of events. The loading
                // indicator is left for run() or the error branch to clear.
                if (newsList.isEmpty() || newsList.get(0) == null) {
                    if (view != null) {
                        view.showEmpty();
                    }
                    return;
                }

                // A page whose first element is present is handed whole to EventContentModel,
                // including any later elements.
                final EventContentModel model = new EventContentModel(newsList);
                if (view != null) {
                    view.showEvents(model);
                }
                return;
            }
            case 1: { // fetchNewsList [onError]
                final NewsPresenter presenter = owner;
                view = presenter.view;
                final Throwable err = (Throwable) value;
                Logger.global.error("i", new Object[]{"fetchNewsList onError,, err=" + err.toString()});
                if (view != null) {
                    // The error itself only reaches the log; the view gets a fresh placeholder
                    // from PlaceholderFactory.create().
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    view.showError(error);
                    view.setLoading(false);
                }
                return;
            }
            default: { // fetchNewsList [onSubscribe]
                final NewsPresenter presenter = owner;
                view = presenter.view;
                Logger.global.debug("i", new Object[]{"fetchNewsList onSubscribe()"});
                if (view != null) {
                    // Loading is turned on here and stays on while onNext delivers the page.
                    view.setLoading(true);
                }
                return;
            }
        }
    }

    @Override
    public void run() {
        final NewsPresenter presenter = owner;
        // presenter.view is a ListContract, used here only as a LoadingView.
        final LoadingView view = presenter.view;
        Logger.global.debug("i", new Object[]{"fetchNewsList onCompleted()"});
        if (view != null) {
            view.setLoading(false);
        }
        return;
    }

}
