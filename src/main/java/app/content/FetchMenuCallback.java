/*
 * Handles each event of the menu request, with the index chosen at construction deciding which
 * event it handles, and drives MenuView. A list of tab items is shown as a MenuResult, and an
 * error shows an empty one. Subscription turns loading on, and run() turns it off on completion.
 * The presenter's view field is read at each event rather than captured, so a view attached or
 * cleared mid-request is seen.
 */
package app.content;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.log.Logger;
import app.model.MenuResult;

/**
 * index 0: onNext, 1: onError, それ以外: onSubscribe / run(): onComplete
 */
public final class FetchMenuCallback implements Consumer<Object>, Action {

    public final int index;
    public final MenuPresenter presenter;

    public FetchMenuCallback(MenuPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object response) {
        MenuResult menuResult = null;
        switch (index) {
            case 0: {
                // onNext()
                List tabItems = (List) response;
                Logger.instance.debug("d", new Object[]{"fetchMenu onNext()"});
                menuResult = new MenuResult(tabItems);
                if (presenter.view != null) {
                    presenter.view.showMenu(menuResult, false);
                }
                break;
            }
            case 1: {
                // onError()
                Throwable err = (Throwable) response;
                Logger.instance.error("d", new Object[]{"fetchMenu onError,, err=" + err.toString()});
                if (presenter.view == null) {
                    break;
                }
                // An error still shows a menu, an empty one, with the second argument true,
                // whereas success passes false.
                menuResult = MenuResult.empty();
                if (presenter.view != null) {
                    presenter.view.showMenu(menuResult, true);
                }
                break;
            }
            default: {
                // onSubscribe()
                Logger.instance.debug("d", new Object[]{"fetchMenu onSubscribe()"});
                // This runs when the subscription starts, before any item or error, so loading is
                // shown first.
                presenter.view.setLoading(true);
                break;
            }
        }
    }

    @Override
    public void run() {// onComplete()
        Logger.instance.debug("d", new Object[]{"fetchMenu onCompleted()"});
        if (presenter.view != null) {
            presenter.view.setLoading(false);
        }
    }
}
