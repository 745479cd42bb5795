/*
 * Lets a single onEvent lambda serve as an RxJava Consumer, because accept only forwards to it.
 */
package app.functional;

import io.reactivex.functions.Consumer;

/**
 * A stream callback for values, errors and the subscription, as the observers' onEvent.
 */
public interface EventHandler extends Consumer<Object> {

    void onEvent(Object value);

    @Override
    default void accept(Object value) {
        onEvent(value);
    }
}
