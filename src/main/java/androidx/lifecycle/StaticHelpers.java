package androidx.lifecycle;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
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
        return value == null ? null : value.toString();
    }

    /**
     * A source that holds its single value already (Callable) is mapped at once and the mapped
     * Maybe subscribed directly; returns false for any other source.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarMaybeSubscribe(Object source,
            Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        MaybeSource<? extends R> mapped = null;
        try {
            T value = ((Callable<T>) source).call();
            if (value != null) {
                mapped = java.util.Objects.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (mapped == null) {
            EmptyDisposable.complete(observer);
        } else {
            Maybe.wrap(mapped).toObservable().subscribe((Observer<Object>) observer);
        }
        return true;
    }

    /**
     * As tryScalarMaybeSubscribe, for a Single.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSingleSubscribe(Object source,
            Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        SingleSource<? extends R> mapped = null;
        try {
            T value = ((Callable<T>) source).call();
            if (value != null) {
                mapped = java.util.Objects.requireNonNull(mapper.apply(value), "The mapper returned a null SingleSource");
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return true;
        }
        if (mapped == null) {
            EmptyDisposable.complete(observer);
        } else {
            Single.wrap(mapped).toObservable().subscribe((Observer<Object>) observer);
        }
        return true;
    }
}
