/*
 * Declares the version check endpoint, which takes only the app version and the OS type, not the
 * content API's eight common values.
 */
package jp.co.jalmevel.emtgapp.api;

import io.reactivex.Observable;
import jp.co.jalmevel.emtgapp.api.entities.EmtgVersionResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The version check.
 */
public interface IVersionApi {

    @GET("api/version")
    Observable<EmtgVersionResponse> getVersion(@Query("app_version") String appVersion, @Query("os_type") String osType);
}
