/*
 * Applies the events of one fetchTopList subscription to the HomeFragment held as the presenter's
 * view. Kind 0 wraps the raw list in HomeContentModel and appends one HomeItem per model item. The
 * rows are numbered across the whole feed, and only the feed's first row gets an aspect ratio.
 * Kind 1 shows an error placeholder, and other kinds and run() only log. The view is re-read from
 * the presenter on each event and must be a HomeFragment whenever it is non-null.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

import app.functional.CompletionHandler;
import app.functional.EventHandler;
import app.home.HomeFragment;
import app.home.HomeItem;
import app.util.PlaceholderFactory;
import app.log.Logger;
import app.model.HomeContentModel;
import app.model.HomeContentModel.HomeContentItem;
import views.TopContract;

public final class TopListObserver implements EventHandler, CompletionHandler {
    public final TopPresenter owner;
    public final int kind;

    public TopListObserver(TopPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onEvent(Object value) {
        final TopContract view;
        switch (kind) {
            case 0: { // fetchTopList [onNext]
                final TopPresenter presenter = owner;
                view = presenter.view;
                @SuppressWarnings("rawtypes")
                final List topList = (List) value;
                Logger.global.debug("n", new Object[]{"fetchTopList onNext()"});

                // An empty list or a null first element shows placeholders with no error, and the current list is
                // left untouched.
                if (topList.isEmpty() || topList.get(0) == null) {
                    if (view != null) {
                        ((HomeFragment) view).showPlaceholders(null);
                    }
                    return;
                }

                final HomeContentModel model = new HomeContentModel(topList);
                if (view != null) {
                    final HomeFragment fragment = (HomeFragment) view;
                    // pageIndex -1 marks a fresh load, so contents, items and adapter are all
                    // emptied together before new rows are added.
                    if (fragment.pageIndex == -1) {
                        fragment.contents.clear();
                        fragment.items.clear();
                        fragment.adapter.clearItems();
                    }
                    final ArrayList<HomeItem> newRows = new ArrayList<>();

                    boolean isTopRow = false;
                    for (int i = 0; i < model.items.size(); i++) {
                        // isTopRow is reset on each pass. It becomes true only for the first item of
                        // an empty list, meaning the very top row of the whole feed.
                        isTopRow = false;
                        // fragment.items only grows after the loop, so its size stays fixed during
                        // it. Together with i == 0, this limits isTopRow to the first item when
                        // nothing was shown before.
                        if ((fragment.items.size() == 0) && (i == 0)) {
                            isTopRow = true;
                        }
                        final HomeContentItem item = model.items.get(i);
                        // contents receives every model item as it is read, while items receives
                        // the rows only after the loop.
                        fragment.contents.add(item);
                        // index continues from the rows already shown: with 5 rows present, this
                        // page's items get 6, 7 and so on.
                        final int index = fragment.items.size() + newRows.size() + 1;
                        HomeItem row = new HomeItem(item, index, 8);
                        // Only the very first item gets an aspect ratio.
                        if (isTopRow) {
                            // Both dimensions must be positive, which keeps the width out of a
                            // zero division. An image 800 wide and 600 high gives 600 / 800 =
                            // 0.75.
                            if ((item.imageWidth > 0.0f) && (item.imageHeight > 0.0f)) {
                                row.aspectRatio = item.imageHeight / item.imageWidth;
                            }
                        }
                        newRows.add(row);
                    }

                    // Rows go to items and adapter in the same order, keeping the two aligned.
                    if (!newRows.isEmpty()) {
                        fragment.items.addAll(newRows);
                        fragment.adapter.addItems(newRows);
                        fragment.holder.recyclerView.invalidate();
                        fragment.refreshItems();
                    }
                    fragment.refreshLayout();
                }
                return;
            }
            case 1: { // fetchTopList [onError]
                final TopPresenter presenter = owner;
                view = presenter.view;
                final Throwable err = (Throwable) value;
                Logger.global.error("n", new Object[]{"fetchTopList onError,, err=" + err.toString()});
                if (view != null) {
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    ((HomeFragment) view).showPlaceholders(error);
                }
                return;
            }
            default: { // fetchTopList [onSubscribe]
                // No loading state is shown at subscription; this branch and run() only log.
                Logger.global.debug("n", new Object[]{"fetchTopList onSubscribe()"});
                return;
            }
        }
    }

    @Override
    public void run() {
        Logger.global.debug("n", new Object[]{"fetchTopList onCompleted()"});
        return;
    }

}
