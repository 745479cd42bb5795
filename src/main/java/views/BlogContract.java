/*
 * Its single callback hands over the member filter's new uid.
 */
package views;

/**
 * The movie list BlogCategoryPresenter fills; a member filter can be set on it.
 */
public interface BlogContract {
    void onSnsUidChanged(String snsUid);
}
