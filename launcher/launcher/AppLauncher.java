/*
 * Runs MainActivity under Robolectric and drives it from a script of steps, printing the visible
 * texts and saving a picture after each one. main starts the content server, publishes its URL as
 * a system property, and runs Session.run as a single JUnit test. The path of the steps file also
 * goes through a system property. Session keeps one activity controller for the whole run. Each
 * step is followed by settle, which lets the main looper catch up, and then by show, which prints
 * and saves the screen. The exit code is 0 only when the session ended without a failure.
 */
package launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the app the way a device would, with Robolectric as its host: the content server
 * stand-in on a free port of this machine serves the given content file, the app's API base URL
 * setting points at it, and MainActivity runs through its lifecycle. Steps are then read from
 * standard input (or the file given second), one a line:
 * <pre>
 *   tap TEXT|@id_name   taps the view showing that text, or with that id
 *   url ADDRESS         the page in the top web view goes to that address (a link it follows)
 *   back                presses Back
 *   resume              the app goes to the background and comes back (pause, then resume)
 *   wait MS             lets the app's clocks and looper run (a fifth of it in real time)
 *   picture             only prints and saves the screen
 * </pre>
 * After each step the texts of the visible views are printed and a PNG of the window is saved
 * under target/screens/.
 * Usage: AppLauncher CONTENT_JSON [STEPS_FILE]
 */
public class AppLauncher {

    /**
     * Argument 0 is required and argument 1 is optional. The order matters: the server's URL is
     * set as a property before the session builds the activity, and the server is shut down only
     * after the session has returned.
     */
    public static void main(String[] args) throws Exception {
        // The session runs in Robolectric's own class loader: it reads the steps file from here.
        if (args.length > 1) System.setProperty("launcher.steps", args[1]);
        MockWebServer server = ContentServer.fromFile(args[0]).start(0);
        // Set in this JVM before JUnit starts, so app code running inside the Robolectric session
        // can read it at startup.
        System.setProperty("emtg.api.base_url", server.url("/").toString());
        // Request.method limits the run to Session.run. The RunWith annotation on Session is what
        // makes JUnit hand that method to Robolectric.
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        // Failures do not stop this method: their traces go to standard error, and they also set
        // the exit code below.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Called before System.exit, which does not return.
        server.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes View.draw paint real pixels, so the PNGs that show saves hold the
     * drawn screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        /**
         * Counts the saved pictures. JUnit makes one Session instance for the test, so the count
         * runs across all steps.
         */
        private int shot;

        @Test
        public void run() throws Exception {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the first picture shows a laid-out window.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            show(controller.get(), "start");
            // main sets this when a second argument was given. When it is null, the steps come
            // from standard input and the loop waits for each line.
            String steps = System.getProperty("launcher.steps");
            BufferedReader in = new BufferedReader(steps != null
                    ? new FileReader(steps) : new InputStreamReader(System.in));
            // Ends at the end of input, or earlier when a step leaves the activity finishing.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The limit of 2 keeps the argument whole, so "tap Sign in" looks for the text
                // "Sign in", space included.
                String[] step = line.split("\\s+", 2);
                Activity activity = controller.get();
                switch (step[0]) {
                    case "tap":
                        View view = find(activity.getWindow().getDecorView(), step[1]);
                        if (view == null) System.out.println("no view: " + step[1]);
                        else view.performClick();
                        break;
                    case "url":
                        // The URL is first offered to the web view's client, as a link the page
                        // follows would be. The web view loads it itself only when the client does
                        // not take it over.
                        android.webkit.WebView web = topWebView(activity.getWindow().getDecorView());
                        if (web == null) System.out.println("no web view");
                        else if (!org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, step[1])) web.loadUrl(step[1]);
                        break;
                    case "back":
                        activity.onBackPressed();
                        break;
                    case "resume":
                        // The same activity goes through onPause and onResume; it is neither
                        // stopped nor recreated.
                        controller.pause().resume();
                        break;
                    case "wait":
                        // The app's own threads (network, pictures) run in real time meanwhile.
                        for (long ms = Long.parseLong(step[1]); ms > 0; ms -= 100) {
                            // Each slice moves the main looper's clock forward by up to 100 ms and
                            // runs what falls due. For "wait 250" the slices are 100, 100 and 50
                            // ms, with 60 ms of real sleep in all.
                            ShadowLooper.idleMainLooper(Math.min(ms, 100), java.util.concurrent.TimeUnit.MILLISECONDS);
                            // The real pause gives the app's background threads time to post their
                            // results before the next slice.
                            Thread.sleep(20);
                        }
                        break;
                    case "picture":
                        break;
                    default:
                        // The continue skips settle and show, so an unknown step saves no picture
                        // and does not advance the file number.
                        System.out.println("unknown step: " + line);
                        continue;
                }
                settle();
                show(activity, line);
                if (activity.isFinishing()) {
                    System.out.println("the app has finished");
                    break;
                }
            }
        }

        /**
         * Runs five rounds. Each round runs the tasks already due on the main looper, then moves
         * its clock 100 ms ahead and runs what that made due, so work posted by earlier work still
         * gets a turn. In all, the clock moves 500 ms.
         */
        private static void settle() {
            for (int i = 0; i < 5; i++) {
                ShadowLooper.idleMainLooper();
                org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
        }

        /**
         * Depth first, with children checked before their parent and from the last child to the
         * first. The deepest match in the sibling drawn last therefore wins. A view that is not
         * VISIBLE is never matched, and neither is anything inside it.
         */
        private static View find(View view, String key) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View found = find(group.getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            // An "@" key is compared with the resource entry name of the view's id. Any other key
            // must equal the whole text of a TextView, character for character, which also covers
            // Buttons.
            boolean match = key.startsWith("@")
                    ? view.getId() != View.NO_ID && key.substring(1).equals(idName(view))
                    : view instanceof TextView && key.contentEquals(((TextView) view).getText());
            if (!match) return null;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }

        /**
         * Searches in the same order as find and returns the first visible WebView, or null. A
         * WebView's own children are not searched.
         */
        private static android.webkit.WebView topWebView(View view) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    android.webkit.WebView found = topWebView(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static String idName(View view) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }

        /**
         * Collects texts in layout order, parent first and then children from first to last, so
         * the printed line reads like the screen.
         */
        private static void texts(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) out.add(text.toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
            }
        }

        private void show(Activity activity, String step) throws Exception {
            View root = activity.getWindow().getDecorView().getRootView();
            List<String> out = new ArrayList<>();
            texts(root, out);
            System.out.println("== " + step + ": " + String.join(" | ", out));
            new java.io.File("target/screens").mkdirs();
            // The counter goes up before formatting, so the first file is 001.png. Past 999 the
            // name grows to four digits.
            String file = String.format("target/screens/%03d.png", ++shot);
            // A root that has not been laid out has a width or height of 0, which createBitmap
            // refuses, so the picture is then at least 1 by 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("   saved " + file);
        }
    }
}
