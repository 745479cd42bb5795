/*
 * Declares the Retrofit endpoints of the content API, each returning an RxJava Observable that
 * emits the parsed answer. Every parameter is sent as a query value, including on the POST, so
 * nothing goes in a request body. The list calls take page and limit as strings, the same form
 * ListCache parses. getMovieContentList and getMovieFilterList call the same path and differ only
 * in the sns_uid value.
 */
package jp.co.jalmevel.emtgapp.api;

import java.util.List;
import java.util.Map;

import app.model.MenuResult;
import io.reactivex.Observable;
import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The content API. Every call starts with the same eight values: the app version, the session
 * token, the user id, a keyword, the site and app ids, the OS and the device type. Pages are
 * 1-based; limit is the page size.
 */
public interface IEmtgApi {

    /**
     * Returns the menu's tabs and takes only the eight common values.
     */
    @GET("api/menu")
    Observable<List<MenuResult.TabItem>> getMenuList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType);

    /**
     * params adds further query pairs to the top feed request, and an empty map adds nothing.
     */
    @GET("api/top")
    Observable<List<EmtgTopResponse>> getTopContentList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType,
            @QueryMap Map<String, String> params);

    @GET("api/news")
    Observable<List<EmtgNewsResponse>> getNewsContentList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType,
            @Query("category_ids") String categoryIds, @Query("content") String content, @Query("page") String page,
            @Query("limit") String limit);

    /**
     * Albums are selected through category_ids, which is "390" according to ListCache.
     */
    @GET("api/photo")
    Observable<List<EmtgPhotoResponse>> getPhotoContentList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType,
            @Query("category_ids") String categoryIds, @Query("page") String page, @Query("limit") String limit);

    /**
     * The list of all members' movies, sent without sns_uid.
     */
    @GET("api/movie")
    Observable<List<EmtgMovieResponse>> getMovieContentList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType,
            @Query("page") String page, @Query("limit") String limit);

    /**
     * The same endpoint with sns_uid added; sns_uid comes before os_type here, so the argument
     * positions differ from the other calls.
     */
    @GET("api/movie")
    Observable<List<EmtgMovieResponse>> getMovieFilterList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("sns_uid") String snsUid, @Query("os_type") String osType,
            @Query("device_type") String deviceType, @Query("page") String page, @Query("limit") String limit);

    /**
     * Returns the categories that make up the movie tab's filter.
     */
    @GET("api/blog/category")
    Observable<List<EmtgBlogCategoryResponse>> getBlogCategoryList(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType);

    /**
     * A POST without a body, with every value in the query.
     */
    @POST("api/point/add")
    Observable<EmtgAddPointResponse> getAddPointResponse(@Query("app_version") String appVersion, @Query("token") String token,
            @Query("uid") String uid, @Query("keyword") String keyword, @Query("site_id") String siteId,
            @Query("app_id") String appId, @Query("os_type") String osType, @Query("device_type") String deviceType);
}
