/*
 * Subscribes to a Maybe for each upstream value, cancels the Maybe of the previous value, and
 * forwards only the result of the one in the current slot. Upstream and inner callbacks never emit
 * themselves. They update the current slot, the errors holder or the done flag and then call
 * drain, the single place that sends values or terminal events downstream. A DISPOSED marker in
 * current is terminal and blocks any new subscription. The stream completes once upstream is done
 * and no inner is left in the slot.
 */
package operators;

import io.reactivex.exceptions.Exceptions;

import androidx.lifecycle.StaticHelpers;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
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
 * 上流の値ごとにMaybeSourceへ切り替え、最新のMaybeSourceの結果だけを下流へ流す
 */
public final class SwitchMapMaybe<T, R> extends Observable<R> {

    public final Observable<T> source;
    public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
    /**
     * When true, an error waits until upstream is done and the active inner has finished, and
     * errors added meanwhile are combined by the holder. When false, the first error ends the
     * stream.
     */
    public final boolean delayErrors;

    public SwitchMapMaybe(Observable<T> source,
                        Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                        boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // When the helper returns true it has already handled the subscription, so no switching
        // subscriber is created.
        if (StaticHelpers.tryScalarMaybeSubscribe(source, mapper, observer))
            return;

        // Each subscriber gets its own SwitchMapMaybeObserver, so no switching state is shared
        // between subscriptions.
        source.subscribe(new SwitchMapMaybeObserver<>(observer, mapper, delayErrors));
    }

    /**
     * The inherited counter is the drain work count. Zero means no drain loop is running, and any
     * higher value records requests that came in while the loop was busy.
     */
    public static final class SwitchMapMaybeObserver<T, R>
            extends AtomicInteger implements Observer<T>, Disposable {

        // 破棄済みを示す目印
        public static final InnerObserver<Object> DISPOSED = new InnerObserver<>(null);

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        public final boolean delayErrors;

        /**
         * Collects upstream and inner errors. Once terminate has taken its contents, addThrowable
         * returns false and later errors go to RxJavaPlugins.
         */
        public final AtomicThrowable errors;

        // 現在購読中の内側のObserver
        public final AtomicReference<InnerObserver<R>> current;

        /**
         * Set by onComplete and onError and read by drain on whichever thread runs the loop, which
         * is why it is volatile.
         */
        public volatile boolean done;

        /**
         * Set only by dispose; drain checks it first on every pass.
         */
        public volatile boolean cancelled;

        /**
         * Assigned once in onSubscribe, which the Observable protocol calls before onNext, so the
         * dispose calls further down find it set.
         */
        public Disposable upstream;

        @Override
        public void onNext(T t) {
            // 前の内側の購読を破棄する
            InnerObserver<R> current = this.current.get();
            // The previous inner is disposed before mapping, so a stale source cannot deliver a
            // result after a newer upstream value.
            if (current != null) {
                DisposableHelper.dispose(current);
            }

            // If mapper returns null, requireNonNull throws a NullPointerException, which takes
            // the same failure path as an exception from mapper.
            MaybeSource<? extends R> ms;

            try {
                ms = Objects
                        .requireNonNull(mapper.apply(t), "The mapper returned a null MaybeSource");
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once, before any cleanup.
                Exceptions.throwIfFatal(ex);

                upstream.dispose();

                // Storing the marker first means a later onNext finds DISPOSED and never
                // subscribes a new source.
                this.current.getAndSet((InnerObserver<R>) DISPOSED);

                // Because current now holds the marker, drain sees no pending inner and emits this
                // error at once, even with delayErrors. Any unread item of the disposed inner is
                // dropped.
                onError(ex);
                return;
            }
            // A fresh inner for each value, so a late callback from an older inner can be told
            // apart by identity.
            InnerObserver<R> inner = new InnerObserver<>(this);

            // The CAS loop retries when another thread swaps current in between. It never
            // overwrites DISPOSED, so after termination or dispose the mapped source is not
            // subscribed.
            for (; ; ) {
                InnerObserver<R> a = this.current.get();

                // DISPOSED is a single static instance shared by every subscriber and compared by
                // identity. Its parent is null because it is never subscribed to a source.
                if (a == DISPOSED) {
                    break;
                }

                // Replacing an inner whose item drain has not emitted yet drops that value; only
                // the newest result survives.
                if (this.current.compareAndSet(a, inner)) {
                    // Subscribing after the swap means a synchronous onSuccess already finds this
                    // inner as current.
                    ms.subscribe(inner);
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            // Completion is not sent here. If an inner is still in current, drain waits for it.
            // Example: value A maps to a pending Maybe and then upstream completes. When A's Maybe
            // succeeds, drain emits its result, clears the slot, and on the next pass sees done
            // with an empty slot and calls onComplete.
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // A false result means the error holder is already terminated, so the error goes to
            // the global handler instead of a second terminal event.
            if (ExceptionHelper.addThrowable(errors, t)) {
                // エラーを遅延しない場合は内側を破棄する
                if (!delayErrors) {
                    disposeCurrent();
                }
                // With delayErrors the running inner is left alone, and the error is emitted only
                // once current is null.
                done = true;
                drain();
                return;
            }
            RxJavaPlugins.onError(t);
        }

        @Override
        public void dispose() {
            // cancelled is set before anything is disposed, so a drain loop running on another
            // thread returns at its next check instead of emitting.
            cancelled = true;
            upstream.dispose();
            disposeCurrent();
        }

        @Override
        public boolean isDisposed() {
            // Reports only explicit disposal; sending onComplete or onError downstream does not
            // make this true.
            return cancelled;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe and disposes the extra Disposable, so upstream
            // is assigned only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Passing this lets downstream disposal reach dispose, which cancels both upstream
                // and the current inner.
                downstream.onSubscribe(this);
            }
        }

        /**
         * 溜まった結果を下流へ流す。同時に1スレッドだけが実行する
         */
        public void drain() {
            // Only the call that moves the counter from 0 to 1 runs the loop; the others just bump
            // the count.
            if (getAndIncrement() != 0) {
                return;
            }
            Observer<? super R> downstream = this.downstream;

            AtomicThrowable errors = this.errors;

            AtomicReference<InnerObserver<R>> current = this.current;

            // Counts the drain requests this loop has accounted for. It starts at 1 for the call
            // that won the counter.
            int missed = 1;

            for (; ; ) {

                // After dispose no terminal event is sent.
                if (cancelled) {
                    return;
                }
                // Without delayErrors, an error beats a ready inner value, because this check
                // comes before the item check.
                if (errors.get() != null && !delayErrors) {
                    downstream.onError(ExceptionHelper.terminate(errors));
                    return;
                }

                // done is read before current. If it was set and current is null or the marker
                // here, nothing is left to emit.
                boolean d = done;
                InnerObserver<R> inner = current.get();
                boolean empty = inner == null || inner == DISPOSED;

                if (d && empty) {
                    // terminate empties the holder and marks it terminated. A null result
                    // therefore means plain completion, and any later error goes to the global
                    // handler.
                    Throwable ex = ExceptionHelper.terminate(errors);
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                // No value is ready. Subtract the requests handled so far, and loop again if more
                // arrived meanwhile.
                if (empty || inner.item == null) {
                    // Example: the loop starts with the counter at 1, and two drain calls arrive
                    // meanwhile and raise it to 3. addAndGet(-1) gives 2, so the loop runs again
                    // and finds the item. A later empty pass subtracts 2 and reaches 0.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    // The CAS clears the slot only if it still holds this inner, so a newer inner
                    // installed by onNext stays in place.
                    current.compareAndSet(inner, null);
                    // The slot is cleared before emitting, so once upstream is done the next pass
                    // can complete.
                    downstream.onNext((R) inner.item);
                }
            }
        }

        /**
         * Called from dispose and from the non-delayed error paths. After it runs, no inner can be
         * installed and the running inner is cancelled.
         */
        public void disposeCurrent() {
            AtomicReference<InnerObserver<R>> current = this.current;
            // The marker stays in current permanently, which blocks any new inner.
            InnerObserver<R> o = current.getAndSet((InnerObserver<R>) DISPOSED);

            // Skip a null slot and the marker itself.
            if (o != null && o != DISPOSED) {
                DisposableHelper.dispose(o);
            }
        }

        public SwitchMapMaybeObserver(Observer<? super R> downstream,
                                      Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.current = new AtomicReference<>();
        }

        /**
         * Holds its own upstream Disposable so the parent can cancel it, plus the success value
         * read by drain.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable>
                implements MaybeObserver<R> {

            /**
             * The owning subscriber, whose current slot decides whether this inner's callbacks
             * still count.
             */
            public final SwitchMapMaybeObserver<?, R> parent;

            public InnerObserver(SwitchMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            /**
             * Null until onSuccess. drain treats null as "no result yet", so a current inner
             * without an item keeps the stream open.
             */
            public volatile R item;

            @Override
            public void onSubscribe(Disposable d) {
                // If the parent has already disposed this inner, setOnce disposes the incoming
                // Disposable, which cancels a source that subscribes late.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R value) {
                // The value is written before drain so the drain loop sees it.
                item = value;
                // There is no current check here. A replaced inner may still store a value, but
                // drain only reads the inner held in current, so that value is never emitted.
                parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                // Only the inner that is still current may report an error; a replaced inner's
                // error goes to the global handler.
                if (parent.current.compareAndSet(this, null)) {
                    // If the holder is already terminated, execution falls through to the global
                    // handler below.
                    if (ExceptionHelper.addThrowable(parent.errors, e)) {
                        if (!parent.delayErrors) {
                            // Without delay, stop the upstream and the current inner so no further
                            // values are produced.
                            parent.upstream.dispose();
                            parent.disposeCurrent();
                        }
                        // With delayErrors the slot is now null, so drain can finish once upstream
                        // is done and emit the collected error.
                        parent.drain();
                        return;
                    }
                }
                RxJavaPlugins.onError(e);
            }

            @Override
            public void onComplete() {
                // Completing empty clears the slot so drain can finish once upstream is done; a
                // replaced inner does nothing.
                if (parent.current.compareAndSet(this, null)) {
                    parent.drain();
                }
            }
        }
    }
}
