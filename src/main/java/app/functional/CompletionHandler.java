package app.functional;

import io.reactivex.functions.Action;

/**
 * A stream's completion callback, run().
 */
public interface CompletionHandler extends Action {
}
