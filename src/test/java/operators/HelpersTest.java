/*
 * Calls helper operators and threading utilities directly under Robolectric and checks their
 * results. The Rx cases drive each operator with subjects or just-sources and read the outcome
 * through TestObserver. They finish inner sources out of order, so only the latest inner source
 * may reach the observer. The threading case waits on a latch for a disk-IO task, then idles the
 * main looper so that a posted task runs.
 */
package operators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.mainthread.MainThread;
import app.rx.SingleMap;
import app.rx.SingleToObservable;
import arch.executor.ArchTaskExecutor;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.MaybeSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

/**
 * J38: the helpers nothing in the app calls yet work when called.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void switchMapsKeepOnlyTheLatestInnerSource() {
        PublishSubject<Integer> source = PublishSubject.create();
        final MaybeSubject<String> first = MaybeSubject.create();
        final MaybeSubject<String> second = MaybeSubject.create();
        TestObserver<String> maybes = new SwitchMapMaybe<Integer, String>(source, i -> i == 1 ? first : second, false).test();
        source.onNext(1);
        source.onNext(2);
        // first succeeds only after 2 has switched the operator to second, so "stale" showing up
        // would mean the earlier inner source was kept.
        first.onSuccess("stale");
        second.onSuccess("latest");
        source.onComplete();
        maybes.assertValues("latest").assertComplete();

        final SingleSubject<String> a = SingleSubject.create();
        // a never succeeds, so "two" from the second item is the only value that can arrive.
        TestObserver<String> singles = new SwitchMapSingle<Integer, String>(Observable.just(1, 2), i -> i == 1 ? a : Single.just("two"), false).test();
        singles.assertValues("two").assertComplete();
        // An empty inner Maybe gives no value, yet the stream must still complete.
        new SwitchMapMaybe<Integer, String>(Observable.just(1), i -> Maybe.<String>empty(), false).test().assertNoValues().assertComplete();
    }

    @Test
    public void switchMapsDelayingErrorsReportAMapperFailure() {
        // The mapper throws on the very first item, so no inner source is ever made.
        new SwitchMapMaybe<Integer, String>(Observable.just(1, 2), i -> { throw new IllegalStateException(); }, true).test()
                .assertError(IllegalStateException.class);
        new SwitchMapSingle<Integer, String>(Observable.just(1, 2), i -> { throw new IllegalStateException(); }, true).test()
                .assertError(IllegalStateException.class);
    }

    @Test
    public void singleMapAndSingleToObservable() {
        new SingleMap<Integer, String>(Single.just(4), i -> "n" + i).test().assertValue("n4");
        new SingleToObservable<>(Single.just("x")).test().assertValues("x").assertComplete();
        new SingleMap<Integer, String>(Single.just(4), i -> { throw new IllegalStateException(); }).test()
                .assertError(IllegalStateException.class);
    }

    @Test
    public void mainThreadAndArchTaskExecutor() throws Exception {
        MainThread.assertMainThread();
        final AtomicBoolean threw = new AtomicBoolean();
        final CountDownLatch done = new CountDownLatch(1);
        final ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        assertTrue(executor.isMainThread());
        executor.executeOnDiskIO(() -> {
            try {
                MainThread.assertMainThread();
            } catch (IllegalStateException e) {
                // Set only if the assertion threw and the executor reports a non-main thread, so
                // one check covers both.
                threw.set(!executor.isMainThread());
            }
            done.countDown();
        });
        // A bounded wait, so a task that never runs fails the test rather than hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(threw.get());
        final AtomicBoolean posted = new AtomicBoolean();
        executor.postToMainThread(() -> posted.set(true));
        // Idling the main looper runs the task posted above before the flag is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.get());
        assertEquals(Looper.getMainLooper(), MainThread.getMainHandler().getLooper());
    }
}
