/*
 * Starts the menu request on an I/O thread and delivers its events on the Android main thread, so
 * FetchMenuCallback can update the view directly.
 */
package app.content;

import app.util.AppConfig;
import crypto.keystore.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import view.MenuView;

public class MenuPresenter {

    public final ApiClient api;

    public MenuView view;

    public MenuPresenter(ApiClient api) {
        this.api = api;
    }

    public void fetchMenu() {
        // Index 2 goes where subscribe expects an Action, so its run() handles completion. Index 3
        // reaches accept's default branch for onSubscribe, which calls setLoading without a null
        // check, so view must be set before fetchMenu.
        api.service.getMenuList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid, "", "152", "77" ,"1","1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // onNext, onError, onComplete, onSubscribe の順
                .subscribe(new FetchMenuCallback(this, 0), new FetchMenuCallback(this, 1), new FetchMenuCallback(this, 2), new FetchMenuCallback(this, 3));
    }


}
