/*
 * The three states a list page moves through for its entrance animation.
 */
package app.common;

/**
 * Entrance animation state of a list page.
 */
public enum AnimationMode {
    INVISIBLE,
    VISIBLE_FIRST_ANIME,
    VISIBLE_NO_ANIME
}
