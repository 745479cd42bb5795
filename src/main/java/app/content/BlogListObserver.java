/*
 * Turns the results of the blog list page's three fetches into that page's state. Each onNext maps
 * the response entities into model objects, with missing fields becoming empty strings. It then
 * writes them into the BlogListFragment behind the presenter's view. Category names go into the
 * sort dropdown. Movie rows go into both the fragment's item list and its adapter, which must stay
 * in step. Errors and empty results both end in onPlaceholderLoaded.
 */
package app.content;

import androidx.lifecycle.StaticHelpers;

import com.dish_web.fc.R;

import app.functional.CompletionHandler;
import app.functional.EventHandler;
import app.home.BlogItem;
import app.home.BlogListFragment;
import app.util.PlaceholderFactory;
import app.log.Logger;
import app.model.SnsMember;
import app.model.BlogContent;
import views.BlogContract;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;

/**
 * One class serves every callback of three streams, chosen by kind: 0–3 for fetchCategoryList, 4–7
 * for fetchMovieFilterList and 8–11 for fetchMovieList, each group in the order onNext, onError,
 * onComplete, onSubscribe. onEvent takes the onNext, onError and onSubscribe kinds. run takes the
 * onComplete kinds.
 */
public final class BlogListObserver implements EventHandler, CompletionHandler {
    /**
     * Read on every event rather than captured, so the view current at delivery time is the one
     * updated. When that view is null, results are mapped and logged but shown nowhere.
     */
    public final BlogCategoryPresenter owner;
    /**
     * Fixed for the observer's life, so one instance serves exactly one callback of one stream.
     */
    public final int kind;

    public BlogListObserver(BlogCategoryPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * value is the response List for the onNext kinds and the Throwable for the onError kinds. The
     * onSubscribe kinds do not read it.
     */
    @Override
    public void onEvent(Object value) {
        // Kinds 2, 6 and 10 are completions and arrive through run(), so they are not listed here.
        // Any kind not listed, 11 included, falls to the default branch, which only logs.
        switch (kind) {
            case 0: { // fetchCategoryList [onNext]
                final BlogCategoryPresenter presenter = owner;
                @SuppressWarnings("unchecked")
                final List<EmtgBlogCategoryResponse> categories = (List<EmtgBlogCategoryResponse>) value;

                // members starts empty, so a null or empty response still replaces the fragment's
                // categories with an empty list. Null entries are skipped.
                final ArrayList<SnsMember> members = new ArrayList<>();
                if (categories != null && !categories.isEmpty()) {
                    for (final EmtgBlogCategoryResponse response : categories) {
                        if (response != null) {
                            // A category without an id or a name still becomes a member, with ""
                            // in place of the missing field, and shows as a blank dropdown entry.
                            final String categoryId = StaticHelpers.orEmpty(response.getCategoryId());
                            final String categoryName = StaticHelpers.orEmpty(response.getCategoryName());
                            final SnsMember item = new SnsMember(categoryId, categoryName);
                            members.add(item);
                        }
                    }
                }
                final BlogContract view = presenter.view;
                if (view != null) {
                    // The presenter's view must be a BlogListFragment, because this branch and
                    // every other one cast it to that type.
                    final BlogListFragment fragment = (BlogListFragment) view;
                    // The fragment gets this new list in place of the old one. The dropdown then
                    // lists the members in response order after one leading entry, so dropdown
                    // position p names member p - 1.
                    fragment.members = members;
                    // sortCategories is rebuilt from scratch on every fetch, so repeated fetches
                    // never leave stale or duplicate names behind.
                    if (!fragment.sortCategories.isEmpty()) {
                        fragment.sortCategories.clear();
                    }
                    // The "all" entry heads the dropdown whenever there is at least one category.
                    for (int i = 0; i < fragment.members.size(); i++) {
                        // After the clear this is true only on the first pass. Three categories
                        // give four names: the "all" entry, then the three names. Zero categories
                        // leave the list empty.
                        if (fragment.sortCategories.isEmpty()) {
                            fragment.sortCategories.add(fragment.getResources().getString(R.string.emtg_blog_sort_item_member_all_dropdown));
                        }
                        fragment.sortCategories.add(fragment.members.get(i).name);
                    }
                    // The dropdown is updated only after every name is in place, and before the
                    // layout refresh.
                    fragment.updateSelectedSortPosition();
                    fragment.refreshLayout();
                }
                // An empty list or a null first element is shown as a placeholder with no error. This runs after
                // the dropdown has already been rebuilt.
                if (categories == null || categories.isEmpty() || categories.get(0) == null) {
                    if (view != null) {
                        ((BlogListFragment) view).onPlaceholderLoaded(null);
                    }
                }
                return;
            }
            case 1: { // fetchCategoryList [onError]
                final BlogCategoryPresenter presenter = owner;
                final BlogContract view = presenter.view;
                final Throwable err = (Throwable) value;
                // Only the log keeps the throwable. The view gets a generic error item from
                // PlaceholderFactory.
                Logger.global.error("g", new Object[]{"fetchCategoryList onError,, err=" + err.toString()});
                if (view != null) {
                    // Across this class, onPlaceholderLoaded gets null for an empty result and a
                    // created item for a failed fetch.
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    ((BlogListFragment) view).onPlaceholderLoaded(error);
                }
                return;
            }
            case 3: { // fetchCategoryList [onSubscribe]
                Logger.global.debug("g", new Object[]{"fetchCategoryList onSubscribe()"});
                return;
            }
            case 4: { // fetchMovieFilterList [onNext]
                final BlogCategoryPresenter presenter = owner;
                @SuppressWarnings("unchecked")
                final List<EmtgMovieResponse> movies = (List<EmtgMovieResponse>) value;
                // Logged before the empty check, so empty pages are logged too.
                Logger.global.debug("g", new Object[]{"fetchMovieFilterList onNext()"});

                // An empty list or a null first element means there are no results. The placeholder is shown
                // without an error, and the list is left untouched even on the first page.
                if (movies.isEmpty() || movies.get(0) == null) {
                    final BlogContract view = presenter.view;
                    if (view != null) {
                        ((BlogListFragment) view).onPlaceholderLoaded(null);
                    }
                    return;
                }

                // Null entries are dropped, so items can be shorter than the response.
                final ArrayList<BlogContent> items = new ArrayList<>();
                if (!movies.isEmpty()) {
                    for (final EmtgMovieResponse content : movies) {
                        if (content != null) {
                            // Every field goes through orEmpty, so no BlogContent gets a null
                            // string. The thumbnail is set after construction because it is not a
                            // constructor argument.
                            final String index = StaticHelpers.orEmpty(content.getIndex());
                            final String categoryName = StaticHelpers.orEmpty(content.getCategoryName());
                            final String loggedIn = StaticHelpers.orEmpty(content.getLoggedIn());
                            final String title = StaticHelpers.orEmpty(content.getTitle());
                            final String startTime = StaticHelpers.orEmpty(content.getStartTime());
                            final String playerUrl = StaticHelpers.orEmpty(content.getPlayerUrl());
                            final String detailUrl = StaticHelpers.orEmpty(content.getDetailUrl());
                            BlogContent item = new BlogContent(index, categoryName, loggedIn, title, startTime, playerUrl, detailUrl);
                            item.thumbnailUrl = StaticHelpers.orEmpty(content.getThumbnail());
                            items.add(item);
                        }
                    }
                }

                final BlogContract view = presenter.view;
                if (view != null) {
                    final BlogListFragment fragment = (BlogListFragment) view;
                    // pageIndex 0 is the first page, so the list is replaced. Any other page
                    // appends.
                    if (fragment.pageIndex == 0) {
                        fragment.items.clear();
                        fragment.adapter.clearItems();
                    }
                    final ArrayList<BlogItem> newRows = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        final BlogContent item = items.get(i);
                        // Indices are 1-based and carry on across pages. With 10 rows shown, a
                        // page of 3 gets 11, 12 and 13. fragment.items grows only after the loop,
                        // so newRows.size() gives the offset within this page.
                        final int index = fragment.items.size() + newRows.size() + 1;
                        // Every movie cell uses view type 1.
                        newRows.add(new BlogItem(item, index, 1));
                    }
                    // The adapter and recycler are touched only when something was added.
                    // refreshLayout still runs, so a cleared first page with no results updates
                    // too.
                    if (!newRows.isEmpty()) {
                        // The fragment's list is extended before the adapter, in the same order as
                        // the clear above, so both hold the same rows in the same order before the
                        // recycler redraws.
                        fragment.items.addAll(newRows);
                        fragment.adapter.addItems(newRows);
                        fragment.holder.recyclerView.invalidate();
                        fragment.refreshItems();
                    }
                    fragment.refreshLayout();
                }
                return;
            }
            case 5: { // fetchMovieFilterList [onError]
                final BlogCategoryPresenter presenter = owner;
                final BlogContract view = presenter.view;
                final Throwable err = (Throwable) value;
                Logger.global.error("g", new Object[]{"fetchMovieFilterList onError,, err=" + err.toString()});
                if (view != null) {
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    ((BlogListFragment) view).onPlaceholderLoaded(error);
                }
                return;
            }
            case 7: { // fetchMovieFilterList [onSubscribe]
                Logger.global.debug("g", new Object[]{"fetchMovieFilterList onSubscribe()"});
                return;
            }
            // This handling matches fetchMovieFilterList onNext step for step. Keep the two in
            // line when changing either.
            case 8: { // fetchMovieList [onNext]
                final BlogCategoryPresenter presenter = owner;
                @SuppressWarnings("unchecked")
                final List<EmtgMovieResponse> movies = (List<EmtgMovieResponse>) value;
                Logger.global.debug("g", new Object[]{"fetchMovieList onNext()"});

                // Example: an empty later page keeps the rows already loaded and still calls
                // onPlaceholderLoaded(null).
                if (movies.isEmpty() || movies.get(0) == null) {
                    final BlogContract view = presenter.view;
                    if (view != null) {
                        ((BlogListFragment) view).onPlaceholderLoaded(null);
                    }
                    return;
                }

                final ArrayList<BlogContent> items = new ArrayList<>();
                if (!movies.isEmpty()) {
                    for (final EmtgMovieResponse content : movies) {
                        if (content != null) {
                            final String index = StaticHelpers.orEmpty(content.getIndex());
                            final String categoryName = StaticHelpers.orEmpty(content.getCategoryName());
                            final String loggedIn = StaticHelpers.orEmpty(content.getLoggedIn());
                            final String title = StaticHelpers.orEmpty(content.getTitle());
                            final String startTime = StaticHelpers.orEmpty(content.getStartTime());
                            final String playerUrl = StaticHelpers.orEmpty(content.getPlayerUrl());
                            final String detailUrl = StaticHelpers.orEmpty(content.getDetailUrl());
                            BlogContent item = new BlogContent(index, categoryName, loggedIn, title, startTime, playerUrl, detailUrl);
                            item.thumbnailUrl = StaticHelpers.orEmpty(content.getThumbnail());
                            items.add(item);
                        }
                    }
                }

                final BlogContract view = presenter.view;
                if (view != null) {
                    final BlogListFragment fragment = (BlogListFragment) view;
                    if (fragment.pageIndex == 0) {
                        fragment.items.clear();
                        fragment.adapter.clearItems();
                    }
                    final ArrayList<BlogItem> newRows = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        final BlogContent item = items.get(i);
                        // On page 0 the clear above has emptied fragment.items first, so a first
                        // page of 3 rows numbers them 1, 2 and 3.
                        final int index = fragment.items.size() + newRows.size() + 1;
                        newRows.add(new BlogItem(item, index, 1));
                    }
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
            case 9: { // fetchMovieList [onError]
                final BlogCategoryPresenter presenter = owner;
                final BlogContract view = presenter.view;
                final Throwable err = (Throwable) value;
                Logger.global.error("g", new Object[]{"fetchMovieList onError,, err=" + err.toString()});
                if (view != null) {
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    ((BlogListFragment) view).onPlaceholderLoaded(error);
                }
                return;
            }
            default: { // fetchMovieList [onSubscribe]
                Logger.global.debug("g", new Object[]{"fetchMovieList onSubscribe()"});
                return;
            }
        }
    }

    /**
     * Only the onComplete kinds come here, and they only log. Kinds other than 2 and 6 fall to the
     * default branch.
     */
    @Override
    public void run() {
        switch (kind) {
            case 2: { // fetchCategoryList [onComplete]
                Logger.global.debug("g", new Object[]{"fetchCategoryList onCompleted()"});
                return;
            }
            case 6: { // fetchMovieFilterList [onComplete]
                Logger.global.debug("g", new Object[]{"fetchMovieFilterList onCompleted()"});
                return;
            }
            default: { // fetchMovieList [onComplete]
                Logger.global.debug("g", new Object[]{"fetchMovieList onCompleted()"});
                return;
            }
        }
    }

}
