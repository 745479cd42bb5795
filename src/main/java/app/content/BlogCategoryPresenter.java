package app.content;

import app.util.AppConfig;
import crypto.keystore.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import views.BlogContract;

public class BlogCategoryPresenter {

    public BlogContract view;

    public final ApiClient api;

    public BlogCategoryPresenter(ApiClient api) {
        this.api = api;
    }

    /**
     * The request runs on the io scheduler and results arrive on the UI thread. That is why
     * BlogListObserver kinds 0–3 can touch the fragment directly.
     */
    public void fetchCategoryList(
    ) {
        final Observable obs = api.service.getBlogCategoryList(
            "1.1.3",
            AppConfig.getSessionId(),
            AppConfig.instance.uid,
            "",
            "152",
            "77",
            "1",
            "1"
        );
        obs.subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(
               new BlogListObserver(this, 0), // onNext()
               new BlogListObserver(this, 1), // onError()
               new BlogListObserver(this, 2), // onComplete()
               new BlogListObserver(this, 3)  // onSubscribe()
           );
    }

}
