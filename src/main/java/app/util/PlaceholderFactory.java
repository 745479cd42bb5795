/*
 * Hands out a new, empty Placeholder on every call.
 */
package app.util;

/**
 * The item a list shows in place of contents that could not be loaded.
 */
public final class PlaceholderFactory {

    private PlaceholderFactory() {
    }

    public static Placeholder create() {
        return new Placeholder();
    }

    /**
     * It has no fields, so only its type marks the item as a placeholder.
     */
    public static final class Placeholder {
    }
}
