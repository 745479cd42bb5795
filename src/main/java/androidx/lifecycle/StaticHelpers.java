/*
 * Null-tolerant conversions for entity fields, plus a shortcut for switch-map operators whose
 * source already holds its value. The two public tryScalar methods share one private routine. It
 * takes the value from a Callable source and maps it, then either signals the observer at once or
 * subscribes the observer to the mapped source turned into an Observable.
 */
package androidx.lifecycle;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * The app's small helpers for entities and for the switch-map operators.
 */
public final class StaticHelpers {

    private StaticHelpers() {
    }

    public static String asString(Object value) {
        // Unlike orEmpty, this keeps null as null.
        return value == null ? null : value.toString();
    }

    /**
     * A missing value reads as "".
     */
    public static String orEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * A flag read from text or a boolean: true, "true" or "1".
     */
    public static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String s = orEmpty(value).trim();
        // Surrounding spaces are trimmed, so " 1 " and "TRUE" are both true. Anything else is
        // false, including null, "", "yes" and "2".
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    /**
     * A source that holds its single value already (Callable) is mapped at once and the mapped
     * Maybe subscribed directly; returns false for any other source.
     */
    public static <T, R> boolean tryScalarMaybeSubscribe(Object source,
            Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        return tryScalarSubscribe(source, mapper, mapped -> Maybe.wrap(mapped).toObservable(),
                "The mapper returned a null MaybeSource", observer);
    }

    /**
     * As tryScalarMaybeSubscribe, for a Single.
     */
    public static <T, R> boolean tryScalarSingleSubscribe(Object source,
            Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
        return tryScalarSubscribe(source, mapper, mapped -> Single.wrap(mapped).toObservable(),
                "The mapper returned a null SingleSource", observer);
    }

    @SuppressWarnings("unchecked")
    private static <T, S> boolean tryScalarSubscribe(Object source, Function<? super T, ? extends S> mapper,
            Function<S, Observable<?>> toObservable, String nullMessage, Observer<?> observer) {
        // A false return tells the caller to subscribe the usual way. A true return means the
        // observer has already been dealt with here.
        if (!(source instanceof Callable)) {
            return false;
        }
        S mapped = null;
        try {
            T value = ((Callable<T>) source).call();
            // A null value counts as empty: the mapper is not called, and the observer only gets
            // onComplete.
            if (value != null) {
                // A mapper that returns null becomes a NullPointerException with the given
                // message, and that exception reaches the observer as an error below.
                mapped = java.util.Objects.requireNonNull(mapper.apply(value), nullMessage);
            }
        } catch (Throwable ex) {
            // Fatal errors such as VirtualMachineError are rethrown. Everything else goes to the
            // observer's onError.
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (mapped == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        // A failure here is rethrown unchecked through Exceptions.propagate instead of being sent
        // to the observer.
        try {
            ((Observable<Object>) toObservable.apply(mapped)).subscribe((Observer<Object>) observer);
        } catch (Exception ex) {
            throw Exceptions.propagate(ex);
        }
        return true;
    }
}
