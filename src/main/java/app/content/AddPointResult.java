/*
 * Carries a single flag: whether an add-point call succeeded.
 */
package app.content;

/**
 * Whether an add-point call added the points.
 */
public class AddPointResult {
    public final boolean success;

    public AddPointResult(boolean success) {
        this.success = success;
    }
}
