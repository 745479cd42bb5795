/*
 * Maps the single success value of a SingleSource through a function and delivers the result as a
 * Single. Each subscription wraps the downstream observer in a SingleMapObserver. That observer
 * forwards onSubscribe and onError unchanged and applies the mapper only in onSuccess.
 */
package app.rx;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class SingleMap<T, R> extends Single<R> {
    public final Function<? super T, ? extends R> mapper;
    public final SingleSource<? extends T> source;

    public static final class SingleMapObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;
        public final Function<? super T, ? extends R> mapper;

        public SingleMapObserver(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(T t) {
            R apply;
            try {
                // A thrown exception or a null result becomes onError, and the return keeps
                // onSuccess from also firing; Exceptions.throwIfFatal rethrows fatal errors such
                // as VirtualMachineError instead of delivering them.
                apply = this.mapper.apply(t);
                Objects.requireNonNull(apply, "The mapper function returned a null value.");
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onSuccess(apply);
        }
    }

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        // Nothing runs until subscribe, and every subscriber's observer shares the same mapper.
        this.source.subscribe(new SingleMapObserver(observer, this.mapper));
    }
}
