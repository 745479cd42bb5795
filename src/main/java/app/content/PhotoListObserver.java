/*
 * Maps the events of one fetchPhotoList subscription onto the PhotoListFragment held as the
 * presenter's view. Kind 0 converts each response into a PhotoData, resolving image paths. It then
 * appends numbered cells that alternate between two view types. Kind 1 hands the fragment an error
 * placeholder, and other kinds and run() only log. The view is read from the presenter on each
 * event and cast to PhotoListFragment, so it must be that class whenever it is non-null; its
 * pageIndex, items and adapter are read and changed directly.
 */
package app.content;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.StaticHelpers;

import app.functional.CompletionHandler;
import app.functional.EventHandler;
import app.home.PhotoItemCell;
import app.home.PhotoListFragment;
import app.util.PlaceholderFactory;
import app.log.Logger;
import model.PhotoData;
import views.PhotoListListener;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse.Images;

public final class PhotoListObserver implements EventHandler, CompletionHandler {
    public final PhotoPresenter owner;
    public final int kind;

    public PhotoListObserver(PhotoPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onEvent(Object value) {
        final PhotoListListener view;
        switch (kind) {
            case 0: { // fetchPhotoList [onNext]
                final PhotoPresenter presenter = owner;
                view = presenter.view;
                @SuppressWarnings("unchecked")
                final List<EmtgPhotoResponse> photos = (List<EmtgPhotoResponse>) value;
                Logger.global.debug("k", new Object[]{"fetchPhotoList onNext()"});

                // An empty list or a null first element calls populate with no error, and the current list stays as
                // it is.
                if (photos.isEmpty() || photos.get(0) == null) {
                    if (view != null) {
                        ((PhotoListFragment) view).populate(null);
                    }
                    return;
                }

                // Null elements after the first are skipped, so items can be shorter than photos.
                final ArrayList<PhotoData> items = new ArrayList<>();
                if (!photos.isEmpty()) {
                    for (final EmtgPhotoResponse content : photos) {
                        if (content != null) {
                            // Relative image paths are resolved against the thumbnail's scheme and host.
                            final String thumbnail = content.getThumbnail();
                            // imagesList stays empty unless the thumbnail parses with both a
                            // scheme and a host, even when the response carries images.
                            ArrayList<Images> imagesList = new ArrayList<Images>();
                            if (thumbnail != null) {
                                Uri uri = Uri.parse(thumbnail);
                                if(!TextUtils.isEmpty(uri.getHost()) && !TextUtils.isEmpty(uri.getScheme())) {
                                    final List<Images> responseImages = content.getImages();
                                    // baseUrl is only the scheme, "://" and the host; the
                                    // thumbnail's port and path are dropped.
                                    String baseUrl = uri.getScheme() + "://" + uri.getHost();
                                    for (Images images : responseImages) {
                                        Uri uriImages = Uri.parse(images.getImage());
                                        // An image whose own URI has no host gets baseUrl
                                        // prepended as a plain string, so a path such as /p/1.jpg
                                        // becomes the thumbnail's scheme and host followed by
                                        // /p/1.jpg. An image that has a host is added unchanged,
                                        // and the original order is kept.
                                        if (TextUtils.isEmpty(uriImages.getHost())) {
                                            images = new Images(baseUrl + images.getImage(), images.getTitle());
                                            imagesList.add(images);
                                        } else {
                                            imagesList.add(images);
                                        }
                                    }

                                }
                            }
                            // Each text field goes through orEmpty and the logged-in flag through
                            // asBoolean before PhotoData is built.
                            final String index = StaticHelpers.orEmpty(content.getIndex());
                            final String categoryName = StaticHelpers.orEmpty(content.getCategoryName());
                            final String title = StaticHelpers.orEmpty(content.getTitle());
                            final String subTitle = StaticHelpers.orEmpty(content.getSubTitle());
                            final String body = StaticHelpers.orEmpty(content.getBody());
                            final String startTime = StaticHelpers.orEmpty(content.getStartTime());
                            final String detailUrl = StaticHelpers.orEmpty(content.getDetailUrl());
                            final boolean  loggedIn = StaticHelpers.asBoolean(content.getLoggedIn());
                            PhotoData item = new PhotoData(index, categoryName, title, subTitle, body, startTime, detailUrl, imagesList, loggedIn);
                            item.thumbnail = StaticHelpers.orEmpty(content.getThumbnail());
                            items.add(item);
                        }
                    }
                }
                if (view != null) {
                    final PhotoListFragment fragment = (PhotoListFragment) view;
                    // pageIndex 0 marks a first page: the fragment's own list and the adapter are
                    // both emptied, so the numbering and view types below restart from zero.
                    if (fragment.pageIndex == 0) {
                        fragment.items.clear();
                        fragment.adapter.clearItems();
                    }
                    final ArrayList<PhotoItemCell> newRows = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        // Cells alternate between view types 1 and 2.
                        int viewType = 2;
                        // The parity counts rows already shown plus rows built so far. With 3 rows
                        // shown, the first new cell gets type 2 and index 4, and the next gets
                        // type 1 and index 5.
                        if ((fragment.items.size() + newRows.size()) % 2 == 0) {
                            viewType = 1;
                        }
                        final PhotoData item = items.get(i);
                        // index is the one-based position of the cell across the whole list, not
                        // within this page.
                        final int index = fragment.items.size() + newRows.size() + 1;
                        newRows.add(new PhotoItemCell(item, index, viewType));
                    }
                    // items and adapter receive the same rows in the same order, which keeps the
                    // fragment's list and the adapter in step.
                    if (!newRows.isEmpty()) {
                        fragment.items.addAll(newRows);
                        fragment.adapter.addItems(newRows);
                        fragment.holder.recyclerView.invalidate();
                        fragment.refreshItems();
                    }
                    // refreshLayout runs on every delivered page after any rows are added.
                    fragment.refreshLayout();
                }
                return;
            }
            case 1: { // fetchPhotoList [onError]
                final PhotoPresenter presenter = owner;
                view = presenter.view;
                final Throwable err = (Throwable) value;
                Logger.global.error("k", new Object[]{"fetchPhotoList onError,, err=" + err.toString()});
                if (view != null) {
                    // The fragment gets a fresh placeholder, while the empty case above passes
                    // null; the Throwable itself only reaches the log.
                    final PlaceholderFactory.Placeholder error = PlaceholderFactory.create();
                    ((PhotoListFragment) view).populate(error);
                }
                return;
            }
            default: { // fetchPhotoList [onSubscribe]
                // This observer never touches the fragment's loading state; subscription start is
                // only logged.
                Logger.global.debug("k", new Object[]{"fetchPhotoList onSubscribe()"});
                return;
            }
        }
    }

    @Override
    public void run() {
        // Completion only logs, and any UI update happens in onNext.
        Logger.global.debug("k", new Object[]{"fetchPhotoList onCompleted()"});
        return;
    }

}
