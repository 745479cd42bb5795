/*
 * A single callback with no arguments or result; the implementer decides what to do.
 */
package app.listener;

/**
 * A page under the login modal, told once the page after the login has loaded.
 */
public interface RedirectListener {
    void onRedirect();
}
