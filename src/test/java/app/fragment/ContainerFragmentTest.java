/*
 * Hosts ContainerFragment inside a FragmentHost activity and checks four things: which child it
 * creates, how it queues a scheme sent before it is attached, the order in which Back reaches the
 * top page and then the child back stack, and that a nested container keeps its one child when its
 * view is made again. Page records every scheme and Back press it receives, so each test can read
 * what reached the child. Fragment transactions and posted work only run when the main looper is
 * idled, which is why every helper ends by idling it.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dish_web.fc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.BackPressListener;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** A tab's ContainerFragment: the child it hosts, the scheme queue and the Back order. */
@RunWith(RobolectricTestRunner.class)
public class ContainerFragmentTest {

    /** A tab page that records the schemes it gets and may consume Back. */
    public static class Page extends UrlHandlerFragment implements BackPressListener {
        /**
         * Each dispatched scheme is stored as "TYPE url", so a null url shows as "null".
         */
        public final List<String> received = new ArrayList<>();
        /**
         * Set by a test to decide whether this page handles Back itself.
         */
        public boolean consumesBack;
        /**
         * Counts every Back press offered to this page, whether or not it handled it.
         */
        public int backPresses;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Any non-null view is enough, because the tests never look at the page's layout.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void dispatchScheme(SchemeType type, String url, String method) {
            received.add(type + " " + url);
        }

        @Override
        public boolean onBackPressed() {
            backPresses++;
            return consumesBack;
        }
    }

    /** A page of another class, for a container that holds a second container. */
    public static class OuterPage extends Page {
    }

    /**
     * Kept so a test can stop and start the activity and drive the container's lifecycle.
     */
    private ActivityController<FragmentHost> controller;
    private FragmentHost host;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentHost.class).setup();
        host = controller.get();
    }

    private void attach(ContainerFragment container) {
        // commitNow attaches the container at once; the idle then runs the work the container
        // posts, such as creating its child and replaying a queued scheme.
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, container).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void push(ContainerFragment container) {
        // A plain commit is asynchronous, so the replace and its back stack entry take effect only
        // at the idle below.
        container.getChildFragmentManager().beginTransaction()
                .replace(R.id.sub_contents, new Page()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queuedSchemeIsReplayedOnceToTheChild() {
        ContainerFragment container = ContainerFragment.newInstance(Page.class);
        // Both schemes are sent before the container has a child. Only the last one, LIVE, is kept
        // and later replayed.
        container.dispatchScheme(SchemeFragment.SchemeType.REQUEST_NAME_NOTI, "NEWS", null);
        container.dispatchScheme(SchemeFragment.SchemeType.REQUEST_NAME_NOTI, "LIVE", null);
        attach(container);

        Page page = (Page) container.child;
        // The child is added with its class name as the tag, and its class goes into the
        // "create_class" argument.
        assertSame(page, container.getChildFragmentManager().findFragmentByTag(Page.class.getName()));
        assertSame(Page.class, page.getArguments().getSerializable("create_class"));
        assertEquals(Arrays.asList("REQUEST_NAME_NOTI LIVE"), page.received);
        // The queued scheme is cleared once it has been replayed, so it is not delivered a second
        // time.
        assertNull(container.pendingScheme);

        // Once a child exists, a scheme goes straight to it without being queued.
        container.dispatchScheme(SchemeFragment.SchemeType.REFRESH_VIEW, null, null);
        assertEquals(Arrays.asList("REQUEST_NAME_NOTI LIVE", "REFRESH_VIEW null"), page.received);
    }

    @Test
    public void backGoesToTheTopPageThenPopsTheStackThenDeclines() {
        ContainerFragment container = ContainerFragment.newInstance(Page.class);
        attach(container);
        Page page = (Page) container.child;

        // When the top page handles Back, the container reports true and pops nothing.
        page.consumesBack = true;
        assertTrue(container.onBackPressed());
        assertEquals(1, page.backPresses);

        page.consumesBack = false;
        // The pushed Page becomes the top page; it declines Back, so the container pops its back
        // stack instead. The pop only runs at the idle that follows.
        push(container);
        assertTrue(container.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildFragmentManager().getBackStackEntryCount());
        assertSame(page, container.getCurrentFragment());

        // With the stack empty and the original page declining, Back is not handled. The original
        // page has now been asked twice, on the first and on the third press; the pushed page took
        // the second.
        assertFalse(container.onBackPressed());
        assertEquals(2, page.backPresses);
    }

    @Test
    public void backWhileStoppedIsReplayedOnStart() {
        ContainerFragment container = ContainerFragment.newInstance(Page.class);
        attach(container);
        push(container);
        push(container);
        // The activity is stopped with two entries on the child back stack.
        controller.pause().stop();

        // Back while stopped still reports true, but the pop is held back: the stack stays at 2
        // until the activity starts again.
        assertTrue(container.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.getChildFragmentManager().getBackStackEntryCount());

        // On start the held Back is replayed, taking the stack from 2 to 1.
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aNestedContainerMadeAgainKeepsItsOneChild() {
        // The outer container hosts OuterPage, so the count below of Page.class instances sees
        // only the inner container's child.
        ContainerFragment outer = ContainerFragment.newInstance(OuterPage.class);
        attach(outer);
        ContainerFragment inner = ContainerFragment.newInstance(Page.class);
        outer.getChildFragmentManager().beginTransaction().add(R.id.sub_contents, inner).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Page page = (Page) inner.child;

        // The child went to the outer container; the inner one's view is made again.
        outer.getChildFragmentManager().beginTransaction().detach(inner).commitNow();
        // Detaching and reattaching the inner container makes its view again, which must reuse its
        // existing child rather than add a second one.
        outer.getChildFragmentManager().beginTransaction().attach(inner).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, inner.child);
        int pages = 0;
        for (Object fragment : outer.getChildFragmentManager().getFragments()) {
            // The exact class is compared, so OuterPage, which is a subclass of Page, is not
            // counted.
            pages += fragment.getClass() == Page.class ? 1 : 0;
        }
        assertEquals(1, pages);
    }
}
