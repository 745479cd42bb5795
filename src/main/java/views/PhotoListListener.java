/*
 * Both callbacks report state only; no photo data passes through them.
 */
package views;

/**
 * The photo list PhotoPresenter fills.
 */
public interface PhotoListListener {
    void onInitialized(boolean initialized);

    void onLoadComplete();
}
