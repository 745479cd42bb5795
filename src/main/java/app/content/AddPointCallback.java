/*
 * Turns the outcome of an add-point request into an AddPointResult for the presenter's view. An
 * instance built with index 0 handles a successful response, and any other index handles an error.
 * Both paths log first, then report only if the presenter currently has a view attached; with no
 * view attached, the result is dropped.
 */
package app.content;

import androidx.lifecycle.StaticHelpers;

import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import app.log.Logger;
import app.callback.AddPointView;

/**
 * index 0: addPointの結果を受け取る / それ以外: エラーを受け取る
 */
public final class AddPointCallback implements Consumer<Object> {

    public final int index;
    public final AddPointPresenter presenter;

    public AddPointCallback(AddPointPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        switch (index) {
            case 0: {
                // onNext()
                EmtgAddPointResponse emtgResponse = (EmtgAddPointResponse) response;
                Logger.instance.debug("b", new Object[]{"addPoint onNext()"});
                AddPointView view = presenter.view;
                if (view != null) {
                    // Only a return code whose string form equals "1" counts as success; any other
                    // code still reaches the view, as a false result.
                    view.onAddPointResult("1".equals(StaticHelpers.asString(emtgResponse.getReturnCode()))
                            ? new AddPointResult(true) : new AddPointResult(false));
                }
                return;
            }
            default: {
                // onError()
                Throwable err = (Throwable) response;
                Logger.instance.error("b", new Object[]{"addPoint onError,, err=" + err.toString()});
                AddPointView view = presenter.view;
                if (view != null) {
                    view.onAddPointResult(new AddPointResult(false));
                }
                return;
            }
        }
    }
}
