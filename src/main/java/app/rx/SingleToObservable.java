/*
 * Adapts a SingleSource into an Observable that emits the success value once and then completes,
 * or else signals the error. SingleToObservableObserver is both the Single's observer and the
 * downstream's Disposable, so disposing downstream reaches the upstream Single.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class SingleToObservable<T> extends Observable<T> {
    public final SingleSource<? extends T> source;

    public static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
        public Disposable upstream;

        public SingleToObservableObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public void dispose() {
            // super.dispose marks this disposed, so a late value or error is dropped; upstream is
            // set by then, because downstream receives this object only in onSubscribe.
            super.dispose();
            this.upstream.dispose();
        }

        @Override
        public void onError(Throwable th) {
            error(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // On a second onSubscribe, validate disposes the new disposable and keeps the first.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // complete emits the value as onNext followed by onComplete.
            complete(t);
        }
    }

    public SingleToObservable(SingleSource<? extends T> singleSource) {
        this.source = singleSource;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new SingleToObservableObserver(observer));
    }
}
