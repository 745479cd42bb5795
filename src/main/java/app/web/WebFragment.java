/*
 * Base fragment that hosts a web view with a toolbar, a loading view and nav buttons. Subclasses
 * supply isTopLevel and may override getUrlPolicy, onPageLoaded and onPageLoadComplete. Callers
 * build its arguments with createArguments. setupViews reads them back, wires in a PageClient and
 * a FullscreenChromeClient, and then either restores saved history or loads loadUrl through
 * loadPage, which adds identifying headers. Fields are public because PageClient reads and writes
 * them during loads. History is saved in onStop and onSaveInstanceState and restored by the next
 * setupViews.
 */
package app.web;

import app.databinding.NavigationBarBaseBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.callback.BackPressListener;
import app.callback.PageRefreshable;
import app.fragment.BaseFragment;
import app.fragment.BaseListFragment;
import app.fragment.ContainerFragment;
import app.fragment.LoopFragment;
import app.log.Logger;
import app.util.ModeUtil;
import app.scheme.SchemeRegistry;
import app.util.AppConfig;
import app.util.DialogUtils;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.emtg.emtghelperlib.EmtgHelper;

public abstract class WebFragment extends BaseFragment implements BackPressListener, PageRefreshable {

    public WebView webView;

    public View backButton;

    public View forwardButton;

    public View closeButton;

    public View loadingView;

    public ViewGroup webContainer;

    public ViewGroup toolbar;

    public View customView;

    public View knobView;

    public EmtgHelper helper;

    /**
     * History bundle that survives view recreation. It is filled by onStop or taken from the
     * instance state, and setupViews restores from it when present.
     */
    public Bundle savedState;

    /**
     * When true, the toolbar is shown and exit leaves through the activity's back press; when
     * false, the toolbar is hidden and exit calls handleBack.
     */
    public boolean isModal = true;

    /**
     * Patterns for urls that stay in the app. It is null until setupViews falls back to the
     * AppConfig default, and a "white_list" argument replaces it.
     */
    public List<String> whiteList = null;

    /**
     * Mode value tested with ModeUtil.isMode; setupViews overwrites it from the
     * "link_transition_mode" argument when a mode matches.
     */
    public int linkMode = 1;

    public boolean autoPlay = false;

    public boolean isStarted = false;

    /**
     * Set by exit and cleared in onStart. While it is true, onBackPressed skips the history back
     * step.
     */
    public boolean finishing = false;

    public String loadUrl = null;

    public String title = null;

    public boolean hasNetworkError = false;

    /**
     * When true, PageClient opens links that nothing else handled in a new SimpleWebFragment.
     */
    public boolean openInNewView = false;

    /**
     * Gates webView.onResume in onResume and makes the first login redirect in PageClient open the
     * modal login.
     */
    public boolean shouldResume = true;

    /**
     * Phone number waiting for the CALL_PHONE permission result; onCallConfirm reads it and clears
     * it.
     */
    public String pendingPhone;

    /**
     * The keys written here are the ones setupViews reads back. The title and the white list are
     * stored only when they are non-null.
     */
    public static Bundle createArguments(String url, ArrayList whiteList, boolean isModal, boolean autoPlayFlag, int schemeHandlerMode, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("load_url", url);
        arguments.putBoolean("is_autoplay", autoPlayFlag);
        arguments.putBoolean("is_modal", isModal);
        if (schemeHandlerMode == 0) {
            // A mode of 0 is rejected with NullPointerException.
            throw new NullPointerException();
        }
        // Stored one lower: mode 1 is stored as 0. setupViews maps the stored number back through
        // ModeUtil.toIndex.
        arguments.putInt("link_transition_mode", schemeHandlerMode - 1);
        arguments.putBoolean("is_show_knob", true);
        if (whiteList != null) {
            arguments.putStringArrayList("white_list", whiteList);
        }
        if (title != null) {
            arguments.putString("load_title", title);
        }
        return arguments;
    }

    // Decides whether the url goes to the external browser and launches it if so.
    public static boolean tryLaunchBrowser(Context context, List<String> whiteList, Uri uri, int linkMode) {
        String strUrl = uri.toString();
        // Url types 0, 1 and 2 never reach the white-list check; only the link mode below can
        // still send them to the browser.
        int urlType = DialogUtils.getUrlType(strUrl);
        int schemeIndex = DialogUtils.findSchemeIndex(strUrl);
        Logger.LogWriter log = Logger.writer;
        boolean blnUrl = urlType != 0 && urlType != 1 && urlType != 2;
        boolean blnBrowser = false;
        if (!blnUrl) {
            log.debug("ticket url or webview url. ignored" + strUrl);
        } else if (schemeIndex != -1 && strUrl.startsWith(SchemeRegistry.schemes.get(schemeIndex))) {
            log.debug("invalid csutom scheme. ignored" + strUrl);
        } else {
            // A url containing "_normalbrowse_=1" always goes to the browser without checking the
            // white list.
            if (!strUrl.contains("_normalbrowse_=1")) {
                log.debug("other url" + uri.toString());
                String host = uri.getHost();
                boolean urlFound = false;
                for (String white : whiteList) {
                    log.debug("url = " + white);
                    boolean blnMatch = Pattern.compile(white).matcher(uri.toString()).matches();
                    log.debug("blnMatch = " + String.valueOf(blnMatch));
                    if (blnMatch) {
                        log.debug("match! found = true");
                        urlFound = true;
                        break;
                    } else if (!AppConfig.instance.prefixMatch) {
                        // Without prefix matching, the fallback is an exact match of the entry
                        // against the host.
                        if (white.equals(host)) {
                            urlFound = true;
                            break;
                        }
                    } else {
                        if (white.endsWith(".*")) {
                            final String CHECK_URL = white.substring(0, white.length() - 2);
                            blnMatch = strUrl.startsWith(CHECK_URL);
                        } else if (white.startsWith(".*")) {
                            final String CHECK_URL = white.substring(2);
                            blnMatch = strUrl.endsWith(CHECK_URL);
                        } else {
                            blnMatch = strUrl.startsWith(white);
                        }
                        if (blnMatch) {
                            urlFound = true;
                            break;
                        }
                    }
                }
                // The browser is chosen only when no entry matched.
                blnBrowser = !urlFound;
                if (blnBrowser) {
                    log.debug("not found in white list = " + strUrl);
                }
            } else {
                blnBrowser = true;
                log.debug("launch browser parameter found = " + strUrl);
            }
        }

        // The link mode overrides the checks above, even for ignored urls: mode 3 always uses the
        // browser, and mode 2 uses it for plain http urls.
        if (linkMode != 0) {
            if (ModeUtil.isMode(3, linkMode)) {
                blnBrowser = true;
                log.debug("force launch browser : " + uri);
            } else {
                if (ModeUtil.isMode(2, linkMode)) {
                    if (uri.getScheme().equals("http")) {
                        blnBrowser = true;
                        log.debug("found http, launch browser : " + uri);
                    }
                }
            }
        }

        if (blnBrowser) {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(null)) {
                Bundle b = new Bundle();
                b.putString("Authorization", null);
                i.putExtra("com.android.browser.headers", b);
            }
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // If the browser could not be started, false is returned so the caller keeps handling
            // the url.
            if (DialogUtils.startActivitySafely(context, i)) {
                Logger.writer.debug("launch browser : " + uri);
                return true;
            }
        }
        return false;
    }

    /**
     * finishing is set before leaving, so the back press triggered here does not step back through
     * the page history.
     */
    public void exit() {
        if (!isTopLevel()) {
            webView.setVisibility(View.INVISIBLE);
        }
        finishing = true;
        if (isModal) {
            getActivity().onBackPressed();
        } else {
            handleBack();
        }
    }

    /**
     * Must run after the views exist. The buttons and webView are assigned before updateNavButtons
     * uses them, and the default white list is set before the arguments can replace it.
     */
    public void setupViews(Bundle savedInstanceState, ViewGroup webContainer, WebView webView, View loadingView, WebViewToolBar webViewToolBar) {
        NavigationBarBaseBinding baseBinding = webViewToolBar.getViewWebFragmentToolBar();
        helper = new EmtgHelper(getContext());

        ViewGroup toolbar = baseBinding.rightContainer;
        View knob = baseBinding.shareIcon;
        ImageView leftButton = baseBinding.menuIcon;
        ImageView rightButton = baseBinding.backIcon;
        ImageView addButton = baseBinding.searchIcon;
        View statusBarArea = baseBinding.topPanel;


        this.webContainer = webContainer;
        this.webView = webView;
        this.backButton = leftButton;
        this.forwardButton = rightButton;
        this.closeButton = addButton;
        this.loadingView = loadingView;
        this.toolbar = toolbar;

        if (whiteList == null) {
            whiteList = AppConfig.instance.defaultWhiteList;
        }

        updateNavButtons();

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            loadUrl = arguments.getString("load_url", "");
            isModal = arguments.getBoolean("is_modal", true);
            autoPlay = arguments.getBoolean("is_autoplay", false);
            int linkTransitionMode = arguments.getInt("link_transition_mode", 0);
            // Finds the mode whose index equals the stored value. If none matches, linkMode keeps
            // its current value.
            for (int mode : android.support.v4.media.AppHelpers.linkModes()) {
                if (ModeUtil.toIndex(mode) == linkTransitionMode) {
                    linkMode = mode;
                    break;
                }
            }
            if (!arguments.getBoolean("is_show_knob", true)) {
                statusBarArea.setVisibility(View.GONE);
                knob.setVisibility(View.GONE);
            }
            if (arguments.containsKey("white_list")) {
                whiteList = arguments.getStringArrayList("white_list");
            }
            if (arguments.containsKey("load_title")) {
                title = arguments.getString("load_title");
            }
        }

        if (isModal) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = toolbar.findViewById(R.id.title);
            titleView.setText(title);
        }

        // Setup WebView
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (autoPlay) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Exposes this fragment's @JavascriptInterface methods, here only showHTML, to page
        // scripts as "android_side".
        this.webView.addJavascriptInterface(this, "android_side");
        setUserAgent(this.webView);
        leftButton.setOnClickListener(new WebNavClickListener(this, 2));
        rightButton.setOnClickListener(new WebNavClickListener(this, 3));
        addButton.setOnClickListener(new WebNavClickListener(this, 4));
        this.webView.setWebChromeClient(new FullscreenChromeClient(this, webView));
        this.webView.setWebViewClient(new PageClient(this, toolbar));

        // Load the url.
        boolean restored = false;
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
        }

        // Restores from a bundle passed in or from the one saved in onStop; if there is neither,
        // the url is loaded fresh.
        if (savedState != null) {
            restored = true;
        }

        if (restored) {
            WebBackForwardList history = this.webView.restoreState(savedState);
            // A failed restore falls back to a fresh load; in mode 3 the cache is cleared first.
            if (history == null) {
                restored = false;

                Logger.writer.info("onCreateView : restore failed!");

                if (ModeUtil.isMode(3, linkMode)) {
                    this.webView.clearCache(true);
                }
            } else {

                Logger.writer.info("onCreateView : restore success, history.getSize() = " + history.getSize());

                if (ModeUtil.isMode(3, linkMode)) {
                    // In mode 3, an empty history clears the cache and loads fresh, a single entry
                    // is reloaded to get a new copy, and a longer history is kept as restored.
                    switch (history.getSize()) {
                        case 0:
                            restored = false;

                            // force clear
                            this.webView.clearCache(true);
                            break;
                        case 1:
                            this.webView.reload();

                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (!restored) {
            loadPage(loadUrl);
        }

        baseBinding.shareIcon.setOnClickListener(new WebNavClickListener(this, 0));
        baseBinding.leftContainer.setOnClickListener(new WebNavClickListener(this, 1));
    }

    @Override
    public void reloadAll() {
        // Asks every list fragment in the main activity's loop containers to reload, then leaves
        // through handleBack.
        LoopFragment loopFragment = ((MainActivity) getActivity()).getLoopFragment();
        if (loopFragment != null) {
            for (int i = 0; i < loopFragment.fragments.size(); i++) {
                ContainerFragment containerFragment = (ContainerFragment) loopFragment.fragments.get(i);
                BaseFragment baseFragment = containerFragment.child;
                if (baseFragment != null && baseFragment instanceof BaseListFragment) {
                    ((BaseListFragment) baseFragment).reloadList();
                }
            }
        }
        handleBack();
    }

    @Override
    public boolean onBackPressed() {
        boolean accept;
        if (!finishing && webView.canGoBack()) {
            Logger.writer.debug("onBackPressed goBack!");
            accept = true;
            webView.goBack();
        } else {
            accept = false;
            Logger.writer.debug("onBackPressed finishWebView!");
            if (!isTopLevel()) {
                webView.setVisibility(View.INVISIBLE);
            }
        }
        return accept;
    }

    @Override
    public void onCallConfirm(boolean pushOk) {
        // The number is taken and cleared before anything else, so a second callback finds it
        // empty and only logs.
        String phone = pendingPhone;
        pendingPhone = null;
        if (TextUtils.isEmpty(phone)) {
            Logger.writer.info("phone number empty?");
            return;
        }

        // The confirm dialog, and then the call, happen only when pushOk is true.
        if (pushOk) {
            Context context = getContext();
            DialogUtils.showCallConfirm(context, phone, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.callPhone(getContext(), phone);
                }
            });
        }
    }

    public abstract boolean isTopLevel();

    /**
     * null means no policy, so PageClient applies its full rule chain.
     */
    public String getUrlPolicy(String url) {
        return null;
    }

    public void onPageLoaded(WebView webView, String url) {
        // Placeholder
    }

    public void onPageLoadComplete(String url, boolean loadOk) {
        // Placeholder
    }

    public void reload() {
        if (webView != null) {
            // Re-arms the one-shot login redirect and the web view resume in onResume.
            shouldResume = true;
            webView.reload();
        }
    }

    /**
     * Called on every page start and finish, so the buttons follow the web view history.
     */
    public final void updateNavButtons() {
        if (webView.canGoForward()) {
            forwardButton.setEnabled(true);
        } else {
            forwardButton.setEnabled(false);
        }
        if (webView.canGoBack()) {
            backButton.setEnabled(true);
        } else {
            backButton.setEnabled(false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Becoming visible re-arms the resume and login-redirect behaviour. Becoming hidden
            // leaves the flag unchanged.
            shouldResume = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.writer.debug("onStart");
        isStarted = true;
        finishing = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.writer.debug("onStop");

        isStarted = false;
        // The same bundle is reused across stops, so setupViews always finds the latest history.
        if (savedState == null) {
            savedState = new Bundle();
        }
        webView.saveState(savedState);
    }

    @JavascriptInterface
    public void showHTML(String result) {
        // Callable from page script as android_side.showHTML; it only logs what it receives.
        Logger.writer.debug("onCompleted html =" + result);
    }

    public void loadPage(String url) {
        if (webView != null) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X_SMARTPHONE_AID", AppConfig.getAid());
            headers.put("X_SMARTPHONE_UID", AppConfig.instance.uid);
            String oemuserid = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("emtg_oem_user_id", "");
            String loginsessionid = getContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("emtg_login_session_id", "");
            // The session headers are sent only when both stored values are non-empty; the app id
            // and uid headers are always sent.
            if (!oemuserid.isEmpty() && !loginsessionid.isEmpty()) {
                headers.put("oemuserid", oemuserid);
                headers.put("loginsessionid", loginsessionid);
            }
            // The mypage url is never loaded through this method; the call does nothing for it.
            if (!"https://secure.portal.example/site/1/mypage/".equals(url)) {
                webView.loadUrl(url, headers);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view every time. onResume resumes it only while shouldResume is set.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldResume) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Returns the current user agent plus the app suffix without applying it.
     */
    public static String appendUserAgent(WebView webView) {
        return webView.getSettings().getUserAgentString() + AppConfig.getUserAgentSuffix();
    }

    /**
     * Appends the suffix to whatever string is current, so each call adds it again.
     */
    public static void setUserAgent(WebView webView) {
        String sb = webView.getSettings().getUserAgentString() +
                AppConfig.getUserAgentSuffix();
        webView.getSettings().setUserAgentString(sb);
    }
}
