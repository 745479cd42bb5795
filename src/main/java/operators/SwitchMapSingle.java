/*
 * Maps each upstream value to a Single, cancels the Single of the previous value, and emits only
 * the success of the Single in the current slot. Every signal ends in drain, the only place that
 * sends values or terminal events downstream, and the AtomicInteger counter serializes those
 * emissions. A Single either succeeds or fails, so an inner leaves current either when drain emits
 * its value or when its own error clears the slot. The stream completes when upstream is done and
 * current is empty or holds the DISPOSED marker.
 */
package operators;

import io.reactivex.exceptions.Exceptions;

import androidx.lifecycle.StaticHelpers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 上流の値ごとにSingleSourceへ切り替え、最新のSingleSourceの結果だけを下流へ流す
 */
public final class SwitchMapSingle<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final Function<? super T, ? extends SingleSource<? extends R>> mapper;
    /**
     * True holds errors until upstream is done and the active inner has finished, with errors
     * combined in the holder. False ends the stream at the first error.
     */
    public final boolean delayErrors;

    public SwitchMapSingle(Observable<T> source,
                         Function<? super T, ? extends SingleSource<? extends R>> mapper,
                         boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // When the helper returns true it has already subscribed the observer, and no switching
        // subscriber is needed.
        if (StaticHelpers.tryScalarSingleSubscribe(source, mapper, observer)) {
            return;
        }

        // Each subscription creates its own switching subscriber, so slot, flags and errors are
        // never shared.
        source.subscribe(new SwitchMapSingleObserver<>(observer, mapper, delayErrors));
    }

    /**
     * The inherited counter is the drain work count. Zero means idle, and higher values are
     * requests missed while a loop runs.
     */
    public static final class SwitchMapSingleObserver<T, R>
            extends AtomicInteger implements Observer<T>, Disposable {

        // 破棄済みを示す目印
        public static final InnerObserver<Object> DISPOSED = new InnerObserver<>(null);

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

        public final boolean delayErrors;

        /**
         * Holds upstream and inner errors. After terminate, addThrowable returns false and later
         * errors are routed to RxJavaPlugins.
         */
        public final AtomicThrowable errors;

        // 現在購読中の内側のObserver
        public final AtomicReference<InnerObserver<R>> current;

        /**
         * Written by onComplete and onError and read by the drain loop on any thread, which is why
         * it is volatile.
         */
        public volatile boolean done;

        /**
         * Written only by dispose; each drain pass tests it first.
         */
        public volatile boolean cancelled;

        /**
         * Set once in onSubscribe, which the protocol calls first, so onNext, dispose and the
         * inner error path find it assigned.
         */
        public Disposable upstream;

        @Override
        public void onNext(T t) {
            // 前の内側の購読を破棄する
            InnerObserver<R> current = this.current.get();
            if (current != null) {
                // Dispose the earlier inner first, so an older source's value cannot arrive after
                // a newer upstream value.
                DisposableHelper.dispose(current);
            }
            // A null from mapper becomes a NullPointerException through requireNonNull and takes
            // the same path as a thrown exception.
            SingleSource<? extends R> ss;
            try {
                ss = Objects.requireNonNull(
                        mapper.apply(t),
                        "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // Fatal errors propagate immediately.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                // With the marker in place, any later onNext breaks out of the loop below without
                // subscribing.
                this.current.getAndSet((InnerObserver<R>) DISPOSED);
                // The marker leaves drain with an empty slot, so the error goes out at once even
                // when delayErrors is true, and an unread item of the disposed inner is lost.
                onError(ex);
                return;
            }
            // A new inner for each value lets the identity checks in the inner callbacks tell the
            // current inner from a replaced one.
            InnerObserver<R> inner = new InnerObserver<>(this);
            // Retry the swap if current changed concurrently. DISPOSED is never replaced, so a
            // terminated subscriber subscribes to nothing.
            for (;;) {
                InnerObserver<R> a = this.current.get();
                // DISPOSED is one static object shared across subscribers and compared by
                // reference. It is never subscribed, so its null parent is never used.
                if (a== DISPOSED) {
                    break;
                }
                // If the replaced inner held a value that drain had not emitted, that value is
                // discarded.
                if (this.current.compareAndSet(a, inner)) {
                    // Subscribe only after this inner is current, so a synchronous onSuccess is
                    // accepted.
                    ss.subscribe(inner);
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            // If a Single is still pending, drain completes only after it. Example: upstream emits
            // A and completes, then A's Single succeeds. drain emits the value, clears the slot,
            // and on the following pass finds done with an empty slot and calls onComplete.
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            // False means errors were already terminated; report to the global handler rather than
            // signal twice.
            if (ExceptionHelper.addThrowable(errors, e)) {
                if (!delayErrors) {
                    // エラーを遅延しない場合は内側を破棄する
                    disposeCurrent();
                }
                // With delayErrors the running inner continues, and drain emits the error once
                // current is null.
                done = true;
                drain();
            } else {
                // Reached when the holder was already terminated, so the stream has ended or is
                // ending.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            // Setting cancelled first makes a concurrent drain loop return at its next check
            // without emitting.
            cancelled = true;
            upstream.dispose();
            disposeCurrent();
        }

        @Override
        public boolean isDisposed() {
            // True only after dispose; reaching a terminal event does not set it.
            return cancelled;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe fails validate, and its Disposable is disposed rather than
            // stored.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Handing this downstream routes downstream disposal to dispose, cancelling
                // upstream and the current inner.
                downstream.onSubscribe(this);
            }
        }

        /**
         * 溜まった結果を下流へ流す。同時に1スレッドだけが実行する
         */
        public void drain() {
            // Only the caller that moves the counter from 0 runs the loop; concurrent calls are
            // counted as missed.
            if (getAndIncrement() != 0) {
                return;
            }
            Observer<? super R> downstream = this.downstream;
            AtomicThrowable errors = this.errors;
            AtomicReference<SwitchMapSingleObserver.InnerObserver<R>> current = this.current;

            // The number of drain requests this pass has covered, starting with the call that took
            // the counter from 0.
            int missed = 1;

            for (;;) {

                // Disposed subscribers emit nothing further.
                if (cancelled) {
                    return;
                }
                // Checked before the item, so without delayErrors an error wins over a ready
                // value.
                if (errors.get() != null && !delayErrors) {
                    downstream.onError(ExceptionHelper.terminate(errors));
                    return;
                }

                // Read done before current: done set and an empty or DISPOSED slot means no value
                // can still come.
                boolean d = done;
                InnerObserver<R> inner = current.get();
                boolean empty = inner == null || inner == DISPOSED;

                if (d && empty) {
                    // terminate takes the stored error and marks the holder terminated. null means
                    // no error was stored, so the stream completes.
                    Throwable ex = ExceptionHelper.terminate(errors);
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                // Nothing to emit. Subtract handled requests and exit only when no new ones
                // arrived.
                if (empty || inner.item == null) {
                    // Example: the counter is 1 when the loop starts, and two more drain calls
                    // lift it to 3. Subtracting 1 leaves 2, so the loop runs again. A later empty
                    // pass subtracts 2, reaches 0 and exits.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    // Clear the slot only if it still holds this inner; a newer inner set by
                    // onNext is kept.
                    current.compareAndSet(inner, null);
                    // Emitting after the slot is cleared lets the next pass reach the completion
                    // check.
                    downstream.onNext((R) inner.item);
                }
            }
        }

        /**
         * Used by dispose and by the error paths without delay. The marker it installs stops later
         * subscriptions, and it cancels the inner it removes.
         */
        public void disposeCurrent() {
            AtomicReference<SwitchMapSingleObserver.InnerObserver<R>> current = this.current;
            // Once swapped in, the marker stays and prevents new inners.
            InnerObserver<R> o = current.getAndSet((InnerObserver<R>) DISPOSED);
            // Nothing to dispose for an empty slot or the marker.
            if (o != null && o != DISPOSED) {
                DisposableHelper.dispose(o);
            }
        }

        public SwitchMapSingleObserver(Observer<? super R> downstream,
                                       Function<? super T, ? extends SingleSource<? extends R>> mapper,
                                       boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.current = new AtomicReference<>();
        }


        /**
         * Keeps its own Disposable for cancellation and the success value that drain reads.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable>
                implements SingleObserver<R> {

            /**
             * The owning subscriber. Comparing against its current slot decides whether this
             * inner's signals still count.
             */
            public final SwitchMapSingleObserver<?, R> parent;

            public InnerObserver(SwitchMapSingleObserver<?, R> parent) {
                this.parent = parent;
            }

            /**
             * Null until onSuccess. drain waits while the current inner has no item.
             */
            public volatile R item;

            @Override
            public void onSubscribe(Disposable d) {
                // When the parent disposed this inner before its source subscribed, setOnce
                // disposes the arriving Disposable at once.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R value) {
                // Store the value before calling drain so the loop finds it.
                item = value;
                // A replaced inner can still write its item, but drain reads only the inner held
                // in current, so that value is never emitted.
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                // Errors count only from the inner that is still current; others go to the global
                // handler.
                if (parent.current.compareAndSet(this, null)) {
                    // If errors were already terminated, control falls through to the global
                    // handler below.
                    if (ExceptionHelper.addThrowable(parent.errors, e)) {
                        if (!parent.delayErrors) {
                            // Without delay, cancel the upstream and the current inner.
                            parent.upstream.dispose();
                            parent.disposeCurrent();
                        }
                        // With delayErrors the slot is now empty, so drain can finish after
                        // upstream completes and emit the stored error.
                        parent.drain();
                        return;
                    }
                }
                RxJavaPlugins.onError(e);
            }
        }
    }
}
