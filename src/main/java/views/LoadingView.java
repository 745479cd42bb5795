/*
 * ListContract extends it, so list views share this loading callback.
 */
package views;

/**
 * A screen that shows whether a request is running.
 */
public interface LoadingView {
    void setLoading(boolean loading);
}
