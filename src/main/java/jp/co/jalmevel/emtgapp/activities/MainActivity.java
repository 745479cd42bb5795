/*
 * Runs the app's main screen, where a bottom navigation bar switches between one container
 * fragment per tab in R.id.main_contents, while splash, walkthrough and pushed web screens go on
 * the back stack in R.id.wide_over_layer. onCreate puts a splash on the stack, and when
 * onStartupCompleted is called it pops the splash and then either shows a walkthrough on first
 * launch or runs showInitialScreen. handleIntent turns an incoming intent into pendingScheme, a
 * home tab request or the ticket page, and dispatchPendingScheme holds the scheme back until
 * startup has finished, the activity is started and first launch is over. A back-stack listener,
 * registered only between onStart and onStop, keeps the bottom bar, container visibility and
 * splash notifications in step, and back presses that arrive while stopped are stored and replayed
 * as pops in onStart.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.ActiveStateListener;
import app.callback.AddPointView;
import app.callback.BackHandler;
import app.callback.BackPressListener;
import app.callback.NavigationHost;
import app.callback.ToolbarVisibility;
import app.callback.WebHostCallback;
import app.content.AddPointCallback;
import app.content.AddPointPresenter;
import app.content.AddPointResult;
import app.databinding.ActivityMainBinding;
import app.fc.FcFragment;
import app.fragment.BackStackFragment;
import app.fragment.BaseFragment;
import app.fragment.BaseListFragment;
import app.fragment.ContainerFragment;
import app.fragment.LoopFragment;
import app.fragment.SchemeFragment;
import app.listener.BottomTabListener;
import app.menu.MenuListFragment;
import app.splash.SplashFragment;
import app.startup.StartupChecker;
import app.util.AppConfig;
import app.util.DeviceId;
import app.util.DialogUtils;
import app.util.ModeUtil;
import app.util.ScreenNavigator;
import app.web.AppMenuFragment;
import app.web.MyTicketWebFragment;
import app.web.RedirectWebFragment;
import app.web.ResumableWebFragment;
import app.web.SimpleWebFragment;
import app.web.WebFragment;

import com.dish_web.fc.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import crypto.keystore.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import icepick.Icepick;
import icepick.State;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.base.BaseActivity;
import jp.co.jalmevel.emtgapp.base.RequestCodes;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.emtg.emtghelperlib.EmtgHelper;

public class MainActivity extends BaseActivity implements AddPointView, WebHostCallback
{
    /**
     * Static, so every instance shares it. While non-null, handleIntent opens the TICKET page and
     * onResume reruns handleIntent, and showPage clears it only once the ticket container has a
     * child to make navigation visible on, so a failed attempt is retried on the next resume.
     */
    public static String pendingTicketUrl;
    /**
     * Sets exit animations on pushed fragments in navigateTo and prepares the back animation
     * before pops in showPage and onBackPressed.
     */
    public ScreenNavigator transitions;
    /**
     * When non-null, it is handed every result that reaches onActivityResult.
     */
    public EmtgHelper emtgHelper;
    /**
     * Scheme or URL taken from the intent by handleIntent; it stays here until
     * dispatchPendingScheme is allowed to hand it on, then it is reset to null.
     */
    public String pendingScheme;
    /**
     * Top fragment seen at the last back-stack change; onCreate compares it with splashFragment to
     * decide whether the splash must be shown again.
     */
    public Fragment lastFragment;
    /**
     * Saved and restored by Icepick. When true, the next back-stack change resets it, and if the
     * stack shrank the listener only records the new count and skips all other work.
     */
    @State
    public boolean mIsShowingNoBackStackFragment;
    /**
     * Saved by Icepick; holds whether the splash was the top fragment at the previous back-stack
     * change.
     */
    @State
    public boolean mOnBackStackChangedCauseHideSplash;
    public ActivityMainBinding binding;
    /**
     * Non-null from the moment the splash is created until onStartupCompleted clears it;
     * onStartupCompleted does nothing while it is null.
     */
    public SplashFragment splashFragment;
    /**
     * Each tab container is created lazily by getContainer, and after a restore it is found again
     * by the class-name tag that attachFragment gave it.
     */
    public ContainerFragment loopContainer;
    public ContainerFragment fcContainer;
    public ContainerFragment menuContainer;
    public ContainerFragment myTicketContainer;
    public ContainerFragment appMenuContainer;
    public PreferenceStore preferenceStore;
    public AddPointPresenter addPointPresenter;
    /**
     * True only between onStart and onStop; scheme dispatch, startup completion and back-stack
     * pops all wait on it.
     */
    public boolean started = false;
    /**
     * Set when the splash is shown in onCreate and cleared by onStartupCompleted; while set,
     * dispatchPendingScheme refuses to run.
     */
    public boolean startupPending = false;
    /**
     * True while the first-launch walkthrough is on screen, so the next onWebFinished marks first
     * launch as done instead of forwarding the result.
     */
    public boolean walkthroughPending = false;
    /**
     * Read in the field initializer, so it is fetched when the activity object is constructed,
     * before onCreate.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * INVALID until a page is first shown; showInitialScreen reads INVALID as "first display in
     * this instance", and it is saved by its id across recreation.
     */
    public AddPointView.Page currentTab = AddPointView.Page.INVALID;
    /**
     * Passed to the splash as need_version_info, cleared by showInitialScreen, and saved across
     * recreation, so only the first splash of a session asks for version info.
     */
    public boolean needVersionInfo = true;
    /**
     * Back-stack entry count at the last listener run; comparing it with the new count tells a
     * push (count rose) from a pop (count fell).
     */
    public int backStackCount = 0;
    // Keeps the bottom bar, the container visibility and the splash state in step with the back stack
    public final FragmentManager.OnBackStackChangedListener onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener()
    {
        // Decides what changed by comparing the stored count with the new one. On a push with more
        // than one entry, the previous top is told its active state, with true when the splash is
        // on top. On the first push, the current tab's container is told it is visible, and a
        // SimpleWebFragment on top switches on the container child's navigation. When the stack
        // empties onto a NavigationHost, its navigation is switched off. For example, going from 1
        // to 2 entries notifies lastFragment, and the count then becomes 2.
        @Override
        public void onBackStackChanged()
        {
            BackStackFragment container;
            Fragment topFragment = currentFragment();
            // Read before any state changes so that the push and pop checks below compare against
            // the previous backStackCount.
            int entryCount = fragmentManager.getBackStackEntryCount();
            if(mIsShowingNoBackStackFragment)
            {
                mIsShowingNoBackStackFragment = false;
                // A pop while the flag was set ends the run here, which leaves the bar,
                // lastFragment and the splash flag as they were.
                if(backStackCount > entryCount)
                {
                    backStackCount = entryCount;
                    return;
                }
            }
            // The bar is hidden only when the top fragment implements ToolbarVisibility and
            // reports false; a null or other top shows it.
            binding.bottomNavigationBar.setVisibility(topFragment instanceof ToolbarVisibility
                    ? (((ToolbarVisibility)topFragment).isBarVisible() ? View.VISIBLE : View.GONE) : View.VISIBLE);
            boolean splashOnTop = (topFragment instanceof SplashFragment);
            if(topFragment != null)
            {
                if(backStackCount < entryCount)
                {
                    // More than one entry means an overlay was pushed over another overlay, so
                    // only the covered one is notified.
                    if(1 < entryCount)
                    {
                        if(lastFragment instanceof ActiveStateListener)
                            ((ActiveStateListener)lastFragment).onActiveStateChanged(splashOnTop);
                    }
                    else
                    {
                        if((container = getContainer(currentTab)) != null)
                            container.dispatchVisibility(true, splashOnTop);
                        if(topFragment instanceof SimpleWebFragment && (container = getContainer(currentTab)) != null)
                        {
                            BaseFragment child = ((ContainerFragment)container).child;
                            if(child instanceof NavigationHost)
                                ((NavigationHost)child).setNavigationActive(true);
                        }
                    }
                }
                else if(entryCount == 0 && topFragment instanceof BaseFragment && topFragment instanceof NavigationHost)
                    ((NavigationHost)topFragment).setNavigationActive(false);
                backStackCount = entryCount;
                lastFragment = topFragment;
            }
            else if(backStackCount > entryCount)
            {
                backStackCount = entryCount;
                lastFragment = null;
            }
            // onHideSplash gets whether the previous top was the SplashFragment. The stored flag
            // is then moved on to the current state.
            boolean prevIsShowingSplash = mOnBackStackChangedCauseHideSplash;
            if(topFragment instanceof BackHandler)
                ((BackHandler)topFragment).onHideSplash(prevIsShowingSplash);
            mOnBackStackChangedCauseHideSplash = splashOnTop;
        }
    };
    public String pendingHomeScheme = null;

    public MainActivity()
    {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this has to come before
        // setContentView below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // If setRequestedOrientation throws IllegalStateException, the error is swallowed and the
        // activity keeps its default orientation.
        try
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch(IllegalStateException e)
        {}
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        preferenceStore = new PreferenceStore(this);
        // Runs once per install: the flag is written first, then a stored auto-play setting whose
        // mode matches 1 is rewritten to the value for index 2. Any other stored value is kept.
        if(!preferenceStore.statePrefs.getBoolean("updated_movie_auto_play", false))
        {
            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
            editor.putBoolean("updated_movie_auto_play", true);
            editor.commit();
            String modeOn = getApplicationContext().getResources().getString(android.support.v4.media.AppHelpers.autoPlayValueRes(2));
            if(ModeUtil.isSameMode(android.support.v4.media.AppHelpers.autoPlayModeOf(getApplicationContext(),
                    preferenceStore.settingsPrefs.getString("movie_auto_play", modeOn)), 1))
            {
                String wifiOnly = android.support.v4.media.AppHelpers.autoPlayValue(getApplicationContext(), 2);
                preferenceStore.settingsPrefs.edit().putString("movie_auto_play", wifiOnly).commit();
            }
        }
        transitions = new ScreenNavigator(this);
        addPointPresenter = new AddPointPresenter(((EMTGApplication)getApplication()).getApiClient());
        addPointPresenter.view = this;
        binding.bottomNavigationBar.setOnTabSelectedListener(new BottomTabListener(this, 13));
        // Recreated after a state save, so the tab and the containers already held by the fragment
        // manager are picked up instead of being built again.
        if(savedInstanceState != null)
        {
            Icepick.restoreInstanceState(this, savedInstanceState);
            needVersionInfo = savedInstanceState.getBoolean("save_instance_need_version_info_id", true);
            // The tab is saved by id; an unknown id, or the default -1 when the key is missing,
            // leaves the tab as INVALID.
            int currentId = savedInstanceState.getInt("save_instance_current_id", -1);
            AddPointView.Page targetTab = AddPointView.Page.INVALID;
            for(AddPointView.Page t : AddPointView.Page.values())
            {
                if(t.id == currentId)
                {
                    targetTab = t;
                    break;
                }
            }
            currentTab = targetTab;
            binding.bottomNavigationBar.setCurrentItem(targetTab.index);
            // The tags are the class names that attachFragment and the splash transaction used, so
            // these lookups find the same fragments again or return null.
            splashFragment = (SplashFragment)fragmentManager.findFragmentByTag(SplashFragment.class.getName());
            loopContainer = (ContainerFragment)fragmentManager.findFragmentByTag(LoopFragment.class.getName());
            myTicketContainer = (ContainerFragment)fragmentManager.findFragmentByTag(MyTicketWebFragment.class.getName());
            fcContainer = (ContainerFragment)fragmentManager.findFragmentByTag(FcFragment.class.getName());
            menuContainer = (ContainerFragment)fragmentManager.findFragmentByTag(MenuListFragment.class.getName());
            appMenuContainer = (ContainerFragment)fragmentManager.findFragmentByTag(AppMenuFragment.class.getName());
            // Synced so that the listener does not read the restored stack as a new push.
            backStackCount = fragmentManager.getBackStackEntryCount();
            lastFragment = currentFragment();
        }
        else
        preferenceStore.syncTag("MainActivity");
        // Runs before onStart, so started is still false. Any scheme found is only stored in
        // pendingScheme and is dispatched later from showInitialScreen.
        handleIntent();
        // lastFragment is null on a fresh start, and equals splashFragment when restored while the
        // splash was on top. In both cases the splash is (re)shown and scheme dispatch is blocked
        // until onStartupCompleted.
        if(lastFragment == null || lastFragment == splashFragment)
        {
            // Blocks dispatchPendingScheme until onStartupCompleted runs, so no scheme opens over
            // the splash.
            startupPending = true;
            // On a fresh start currentTab is INVALID, so getContainer returns null and nothing is
            // hidden; on a restore the tab's container is hidden behind the splash.
            BackStackFragment container = getContainer(currentTab);
            if(container != null)
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(container);
                transaction.commit();
            }
            final Fragment topBaseFragment = currentOverlayFragment();
            // When a restore left the splash on top, it is kept as it is and no second splash is
            // added.
            if(!(topBaseFragment instanceof SplashFragment))
            {
                // A splash that was restored but is not on top is removed before the new one is
                // added, so only one is ever tagged with its class name.
                if(splashFragment != null)
                {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(splashFragment);
                    transaction.commit();
                }
                boolean requireVersionInfo = needVersionInfo;
                // The splash is asked for top-view info only when the restored tab is HOME.
                boolean requireTopViewInfo = AddPointView.Page.HOME.equals(currentTab);
                SplashFragment fragment = new SplashFragment();
                Bundle args = new Bundle();
                args.putBoolean("need_version_info", requireVersionInfo);
                args.putBoolean("need_top_view_info", requireTopViewInfo);
                fragment.setArguments(args);
                splashFragment = fragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Tagged so that onCreate can find it after recreation, and put on the back stack
                // so that popIfNeeded in onStartupCompleted removes it with one pop.
                transaction.replace(R.id.wide_over_layer, splashFragment, SplashFragment.class.getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaches this activity from the presenter so that later callbacks no longer reach a
        // destroyed activity.
        addPointPresenter.view = null;
        addPointPresenter = null;
        fragmentManager.removeOnBackStackChangedListener(onBackStackChangedListener);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The stored uid and the device id are copied into AppConfig only when the uid is
        // non-empty; otherwise the previous values stay.
        String uid = getApplicationContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).getString("APP-UID", "");
        String device = DeviceId.get(getApplicationContext());
        if(uid != null && !uid.equals(""))
        {
            AppConfig config = AppConfig.instance;
            config.uid = uid;
            config.deviceId = device;
        }
        if(DialogUtils.mode != 1)
        {
            // The request runs on an io thread and both callbacks run on the main thread; the
            // first AddPointCallback gets the success and the second gets the error, told apart by
            // the 0 and 1 argument.
            if(AppConfig.isPointEnabled())
            {
                AddPointPresenter presenter = addPointPresenter;
                presenter.api.service.getAddPointResponse("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid, "", "152", "77", "1", "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddPointCallback(presenter, 0), new AddPointCallback(presenter, 1));
            }
        }

        // A new helper is built on every resume, set up with a project code, and asked to stamp
        // delayed tickets against a fixed endpoint.
        EmtgHelper helper = new EmtgHelper(getApplicationContext());
        helper.setValueProjectCode("dish");
        String delayUrl = "https://npf.ticket-stamp.example/api/stamp_ticket_delay_for_app/dish";
        helper.stampTicketsDelay(delayUrl);
        // A ticket URL that was set while the activity was away is handled now, through the TICKET
        // branch of handleIntent.
        if(pendingTicketUrl != null)
            handleIntent();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // currentTab is written by id, so an INVALID tab is saved too and comes back as INVALID.
        outState.putBoolean("save_instance_need_version_info_id", needVersionInfo);
        outState.putInt("save_instance_current_id", currentTab.id);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Added here and removed in onStop, so back-stack changes made while stopped never reach
        // the listener.
        fragmentManager.addOnBackStackChangedListener(onBackStackChangedListener);
        started = true;
        // pops requested while the activity was stopped are carried out now
        int pendingPops = preferenceStore.syncTag("MainActivity");
        // The stored pop count is capped at the stack size; for example, 3 recorded pops with 2
        // entries pop twice.
        pendingPops = Math.min(pendingPops, fragmentManager.getBackStackEntryCount());
        for(int c = 0; c < pendingPops; c++)
        {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Takes the first source that is present, in this order: the aimyong_niotif_url extra, the
     * aimyong_custom_scheme extra, the data URI, the KEY_HOME_SCREEN extra, and then
     * pendingTicketUrl. Only the first three set pendingScheme. With no source it returns without
     * trying to dispatch.
     */
    public final void handleIntent()
    {
        if(getIntent() == null)
        {
            return;
        }
        else if(getIntent().getStringExtra("aimyong_niotif_url") != null)
        {
            pendingScheme = getIntent().getStringExtra("aimyong_niotif_url");
        }
        else if(getIntent().getStringExtra("aimyong_custom_scheme") != null)
        {
            pendingScheme = getIntent().getStringExtra("aimyong_custom_scheme");
        }
        else if(getIntent().getDataString() != null)
        {
            pendingScheme = getIntent().getDataString();
        }
        else if(getIntent().getStringExtra("KEY_HOME_SCREEN") != null)
        {
            // The home request moves to HOME if the menu is showing, removes a top
            // SimpleWebFragment, and leaves a ticket or FC top fragment by clicking HOME; it then
            // selects the named loop tab.
            String schemeUrl = getIntent().getStringExtra("KEY_HOME_SCREEN");
            CustomBottomNavigationViewBar.Tab tab = CustomBottomNavigationViewBar.Tab.HOME;
            ContainerFragment currentContainer = (ContainerFragment)fragmentManager.findFragmentByTag(MenuListFragment.class.getName());
            if(currentContainer != null && currentContainer.isVisible())
                clickTabAndShow(tab);
            Fragment currentFrag = currentFragment();
            if(currentFrag != null)
            {
                String className = currentFrag.getClass().getName();
                if(className.equals(SimpleWebFragment.class.getName()))
                {
                    fragmentManager.beginTransaction().remove(currentFrag).commit();
                }
                if(className.equals(MyTicketWebFragment.class.getName())
                        || className.equals(FcFragment.class.getName()))
                    clickTabAndShow(tab);
            }
            LoopFragment loopFragment = getLoopFragment();
            // Without a loop fragment yet, the name is kept in pendingHomeScheme, and
            // showInitialScreen hands it to the loop container later.
            if(loopFragment != null)
                loopFragment.selectTabByName(schemeUrl, true);
            else
                pendingHomeScheme = schemeUrl;
        }
        else if(pendingTicketUrl != null) // MyTicket
        {
            showPage(AddPointView.Page.TICKET, true);
        }
        else
        {
            return;
        }
        // This may return false, in which case the scheme stays pending until showInitialScreen
        // tries again.
        dispatchPendingScheme();
    }

    /**
     * Returns true only when a scheme was handed to DialogUtils.handleScheme. A missing
     * first_launch flag counts as first launch, so a scheme is held back until the walkthrough
     * finishes and writes false.
     */
    public final synchronized boolean dispatchPendingScheme()
    {
        if(pendingScheme == null)
        {
            return false;
        }
        if(startupPending || !started || preferenceStore.statePrefs.getBoolean("first_launch", true))
        {
            return false;
        }
        if(pendingScheme != null)
        {
            DialogUtils.handleScheme(this, pendingScheme);
            pendingScheme = null;
            // After the scheme has been handled, the stored custom_scheme value is cleared to an
            // empty string.
            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
            editor.putString("custom_scheme", "");
            editor.commit();
        }
        return true;
    }

    /**
     * On the TICKET tab, releasing back closes the activity at once, skipping the back stack and
     * the tab container. The default back handling runs on the key release, so intercepting
     * ACTION_UP means onBackPressed is not called there.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && currentTab == AddPointView.Page.TICKET)
        {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps a bottom-bar tab to the matching page; any tab without a case gives INVALID.
     */
    public final AddPointView.Page toPage(CustomBottomNavigationViewBar.Tab nextTab)
    {
        AddPointView.Page nextPage;
        switch(nextTab)
        {
            case TICKET:
            {
                nextPage = AddPointView.Page.TICKET;
                break;
            }
            case MY_PAGE:
            {
                nextPage = AddPointView.Page.MY_PAGE;
                break;
            }
            case HOME:
            {
                nextPage = AddPointView.Page.HOME;
                break;
            }
            case MENU:
            {
                nextPage = AddPointView.Page.MENU;
                break;
            }
            case FC:
            {
                nextPage = AddPointView.Page.FC;
                break;
            }
            default:
            {
                nextPage = AddPointView.Page.INVALID;
                break;
            }
        }
        return nextPage;
    }

    /**
     * Both go through navigateTo with a null back-stack name; replace removes the current overlay
     * view, while add keeps it underneath.
     */
    @Override
    public void replaceFragment(final Fragment fragment, AddPointView.Transition transition)
    {
        navigateTo(fragment, transition, false, null);
    }

    @Override
    public void addFragment(final Fragment fragment, AddPointView.Transition transition)
    {
        navigateTo(fragment, transition, true, null);
    }

    /**
     * The given fragment is not shown directly: a RedirectWebFragment loads the url in modal mode
     * and carries the fragment as modalFragment, and it replaces the overlay with no animation.
     */
    @Override
    public void showModalWeb(Fragment fragment, String url)
    {
        Fragment proxy = new RedirectWebFragment();
        Bundle args = new Bundle();
        args.putString("load_url", url);
        args.putBoolean("is_modal", true);
        proxy.setArguments(args);
        ((RedirectWebFragment)proxy).modalFragment = fragment;
        navigateTo(proxy, AddPointView.Transition.NONE, false, null);
    }

    @Override
    public void onAddPointResult(AddPointResult addPointResult)
    {
    }

    @Override
    public boolean shouldHandleUri(Uri uri)
    {
        return false;
    }

    /**
     * Only the enter and pop-exit animations are set, so the covered fragment does not animate;
     * the exit animation is also stored on the fragment through transitions. SLIDE_LEFT and
     * SLIDE_RIGHT both enter from the right and differ only in how they leave.
     */
    public final void navigateTo(Fragment fragment, AddPointView.Transition transition,
            boolean add, String stackTag)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch(transition)
        {
            case NONE:
                break;
            case SLIDE_LEFT:
                transitions.setExitAnimation(fragment, R.anim.slide_out_left);
                transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0,
                        R.anim.slide_out_left);
                break;
            case SLIDE_RIGHT:
                transitions.setExitAnimation(fragment, R.anim.slide_out_right);
                transaction.setCustomAnimations(R.anim.slide_in_right, 0, 0,
                        R.anim.slide_out_right);
                break;
            case SLIDE_UP_FROM_BOTTOM:
                transitions.setExitAnimation(fragment, R.anim.slide_out_bottom);
                transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0,
                        R.anim.slide_out_bottom);
                break;
            case FADE:
                transitions.setExitAnimation(fragment, R.anim.menu_fade_out);
                transaction.setCustomAnimations(R.anim.menu_fade_in, 0, 0,
                        R.anim.menu_fade_out);
                break;
        }
        if(add)
        {
            transaction.add(R.id.wide_over_layer, fragment);
        }
        else
        {
            transaction.replace(R.id.wide_over_layer, fragment, null);
        }
        // Every navigation adds exactly one back-stack entry, so one pop undoes it, which
        // popIfNeeded and onWebFinished rely on.
        transaction.addToBackStack(stackTag);
        transaction.commit();
    }

    /**
     * When called while stopped it returns before clearing startupPending, so the splash stays up
     * and schemes stay blocked until it is called again after onStart.
     */
    @Override
    public void onStartupCompleted()
    {
        if(splashFragment == null)
            return;
        if(!started)
            return;
        startupPending = false;
        if(started)
        {
            // Pops the splash's back-stack entry before the next screen is pushed.
            popIfNeeded();
            splashFragment = null;
            // On first launch a web walkthrough replaces the overlay, and onWebFinished later
            // writes first_launch false and calls showInitialScreen.
            if(preferenceStore.statePrefs.getBoolean("first_launch", true))
            {
                Fragment webWalkthrough = new ResumableWebFragment();
                webWalkthrough.setArguments(WebFragment.createArguments(
                        "https://fc.fanclub-site.example/feat/walkthrough", null, false, false, 2, null));
                navigateTo(webWalkthrough, AddPointView.Transition.NONE, false, null);
                walkthroughPending = true;
            }
            else
            {
                showInitialScreen(false);
            }
        }
    }

    /**
     * Does the first-display work only while currentTab is INVALID: an optional coach overlay, the
     * HOME page, a Play services check and a startup check. A restored tab just has its container
     * shown again. Both paths then deliver a held home request and try the pending scheme.
     */
    public final void showInitialScreen(boolean withCoach)
    {
        needVersionInfo = false;
        if(AddPointView.Page.INVALID.equals(currentTab))
        {
            // The coach is shown while coach_view_shown is true, which is also the default, and
            // either of its tap handlers writes false so that it never shows again.
            if(preferenceStore.statePrefs.getBoolean("coach_view_shown", true))
            {
                ViewGroup coachLayer = (ViewGroup)findViewById(R.id.coach_over_layer);
                if(coachLayer != null)
                {
                    ViewGroup coachView = (ViewGroup)getLayoutInflater().inflate(
                            R.layout.home_coach_layout, null);
                    final View bodyView = coachView.findViewById(R.id.coach_base_layout);
                    // The body starts fully transparent and fades in over 1500 ms after a 2000 ms
                    // delay; when the fade ends, the no-operation area is hidden.
                    bodyView.setAlpha(0);
                    bodyView.animate().alpha(1).setInterpolator(new AccelerateInterpolator(3f))
                            .setListener(new Animator.AnimatorListener()
                            {
                                @Override
                                public void onAnimationStart(Animator animator)
                                {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator)
                                {
                                    View v = coachView.findViewById(R.id.coach_no_operation_area);
                                    if(v != null)
                                        v.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator)
                                {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator)
                                {
                                }
                            }).setDuration(1500).setStartDelay(2000);
                    final int size = binding.bottomNavigationBar.getNavigationItemIdListSize();
                    // Integer division gives half the width of one bar item; for example, a
                    // measured width of 1080 with 5 items gives 1080 / 5 / 2 = 108, and the
                    // rounded dimension is then subtracted to place the menu arrow.
                    final float arrowXMagni = (coachLayer.getMeasuredWidth() / size / 2);
                    final float arrowXDiff = getResources().getDimension(R.dimen.coach_menu_icon_diff_x);
                    float startOffset = arrowXMagni - Math.round(arrowXDiff);
                    final View coachMenuView = coachView.findViewById(R.id.coach_menu_layout);
                    final View icon = coachView.findViewById(R.id.coach_menu_icon);
                    coachMenuView.setTranslationX(startOffset);
                    coachLayer.addView(coachView);
                    // Tapping the body only dismisses the coach; tapping the icon also dismisses
                    // it and then opens the MENU tab through the bar.
                    bodyView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            bodyView.setOnClickListener(null);
                            icon.setOnClickListener(null);
                            coachLayer.removeAllViews();
                            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
                            editor.putBoolean("coach_view_shown", false);
                            editor.commit();
                        }
                    });
                    icon.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            bodyView.setOnClickListener(null);
                            icon.setOnClickListener(null);
                            coachLayer.removeAllViews();
                            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
                            editor.putBoolean("coach_view_shown", false);
                            editor.commit();
                            clickTabAndShow(CustomBottomNavigationViewBar.Tab.MENU);
                        }
                    });
                }
            }
            // Not forced, and because currentTab is still INVALID the switch to HOME always goes
            // ahead.
            showPage(AddPointView.Page.HOME, false);
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int availability =
                    googleApiAvailability.isGooglePlayServicesAvailable(this);
            // A dialog is shown only for errors the user can resolve, with request code 9000; any
            // other failure is not reported here.
            if(availability != ConnectionResult.SUCCESS)
            {
                if(googleApiAvailability.isUserResolvableError(availability))
                {
                    googleApiAvailability.getErrorDialog(this, availability, 9000, RequestCodes.playServicesCancelListener).show();
                }
            }
            StartupChecker startupChecker = new StartupChecker();
            startupChecker.check(this, ((EMTGApplication)getApplication()).getApiClient());
        }
        else
        {
            // currentTab was set earlier, for example by a restore, so its container only needs to
            // be made visible again.
            BackStackFragment currentContainer = getContainer(currentTab);
            if(currentContainer != null)
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(currentContainer);
                transaction.commit();
            }
        }
        // Delivers a home request that handleIntent saved while the loop fragment did not exist
        // yet, then clears it so that it runs only once.
        if(pendingHomeScheme != null)
        {
            loopContainer.dispatchScheme(SchemeFragment.SchemeType.REQUEST_NAME_NOTI, pendingHomeScheme, null);
            pendingHomeScheme = null;
        }
        dispatchPendingScheme();
    }

    /**
     * The coach layer is shown only on HOME, and only while it still holds the coach view.
     */
    public final void updateCoachVisibility(AddPointView.Page nextPage)
    {
        ViewGroup coachLayer = (ViewGroup)findViewById(R.id.coach_over_layer);
        if(coachLayer != null && coachLayer.getChildCount() > 0)
            coachLayer.setVisibility(nextPage == AddPointView.Page.HOME ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the back stack, then hides the old tab's container and shows the new one in one
     * transaction. Menu animations are used when entering or leaving MENU. Going from HOME to MENU
     * keeps the home container visible under the menu, and leaving MENU for a tab other than HOME
     * also hides that home container.
     */
    public final void showPage(AddPointView.Page nextPage, boolean force)
    {
        if(!force
                && currentTab.equals(nextPage))
        {
            return;
        }
        int sizeOfBackStack = fragmentManager.getBackStackEntryCount();
        // prepareBack is given the top overlay before the pops, and each popBackStack call is
        // queued, so one call is made per entry.
        if(sizeOfBackStack > 0)
        {
            transitions.prepareBack(this, currentOverlayFragment());
            while(sizeOfBackStack > 0)
            {
                fragmentManager.popBackStack();
                sizeOfBackStack--;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BackStackFragment currentContainer;
        int enterAnim, exitAnim;
        if(nextPage == AddPointView.Page.MENU)
        {
            enterAnim = R.anim.menu_fade_in;
            exitAnim = R.anim.fade_out;
        }
        else if(currentTab == AddPointView.Page.MENU)
        {
            enterAnim = R.anim.fade_in;
            exitAnim = R.anim.menu_fade_out;
        }
        else
        {
            enterAnim = 0;
            exitAnim = 0;
        }
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        if(nextPage == AddPointView.Page.MENU)
        {
            if(currentTab != AddPointView.Page.HOME)
            {
                currentContainer = getContainer(currentTab);
            }
            else
            {
                currentContainer = null;
            }
        }
        else
        {
            if(currentTab == AddPointView.Page.MENU && nextPage != AddPointView.Page.HOME)
            {
                BackStackFragment homeContainer = getContainer(AddPointView.Page.HOME);
                if(homeContainer != null)
                {
                    transaction.hide(homeContainer);
                }
            }
            // The old tab's navigation is switched off before the switch, and the new tab's is
            // switched on afterwards. INVALID has no container to switch off.
            if(pendingTicketUrl != null && currentTab != AddPointView.Page.INVALID)
            {
                BackStackFragment oldContainer = getContainer(currentTab);
                BaseFragment currentFragment = ((ContainerFragment)oldContainer).child;
                if(currentFragment != null)
                {
                    dispatchNavVisibility(currentFragment, false);
                }
            }
            currentContainer = getContainer(currentTab);
        }
        if(currentContainer != null)
        {
            transaction.hide(currentContainer);
        }
        // currentTab has to change before the show below, because getContainer(currentTab) must
        // now return the new tab's container.
        currentTab = nextPage;
        binding.bottomNavigationBar.setCurrentItem(nextPage.index);

        // On the ticket path the new container's current fragment is told the splash is hidden and
        // its child gets navigation visible; pendingTicketUrl is cleared only when that child
        // exists.
        if(pendingTicketUrl != null)
        {
            transaction.show(getContainer(currentTab));
            transaction.commit();
            updateCoachVisibility(currentTab);
            BackStackFragment nextContainer = getContainer(currentTab);
            if(nextContainer != null)
            {
                Fragment fragment = nextContainer.getCurrentFragment();
                if(fragment instanceof BackHandler)
                    ((BackHandler)fragment).onHideSplash(false);
                BaseFragment currentFragment = ((ContainerFragment)nextContainer).child;
                if(currentFragment != null)
                {
                    dispatchNavVisibility(currentFragment, true);
                    pendingTicketUrl = null;
                }
            }
        }
        else
        {
            transaction.show(getContainer(currentTab));
            transaction.commit();
            updateCoachVisibility(currentTab);
        }
    }

    /**
     * The tag is the class name, which onCreate later passes to findFragmentByTag. Only MENU gets
     * fade animations; getContainer passes INVALID for the other tabs, so they take the default
     * branch and are added without any animation.
     */
    public final void attachFragment(@NonNull final Fragment containerFragment, @NonNull Class tag,
            AddPointView.Page toPage)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int enterAnim = 0, exitAnim = 0;
        switch(toPage)
        {
            case HOME:
            case TICKET:
            case FC:
                transaction.setCustomAnimations(enterAnim, exitAnim,
                        0, 0);
                break;
            case MENU:
                enterAnim = R.anim.menu_fade_in;
                exitAnim = R.anim.menu_fade_out;
                transaction.setCustomAnimations(enterAnim, exitAnim,
                        0, 0);
                break;
            default:
                break;
        }

        transaction.add(R.id.main_contents, containerFragment, tag.getName());
        transaction.commit();
    }

    /**
     * Returns null until the loop container exists and its child is a LoopFragment.
     */
    public final LoopFragment getLoopFragment()
    {
        if(loopContainer != null)
        {
            BaseFragment child = loopContainer.child;
            if(child instanceof LoopFragment)
            {
                return (LoopFragment)child;
            }
        }
        return null;
    }

    /**
     * Creates and attaches the container on first use, so calling it has the side effect of adding
     * a fragment. INVALID returns null without creating anything. For MY_PAGE the load_url
     * argument is written again on every call.
     */
    public final BackStackFragment getContainer(AddPointView.Page toPage)
    {
        ContainerFragment newContainer = null;
        switch(toPage)
        {
            case HOME:
                if(loopContainer == null)
                {
                    loopContainer = ContainerFragment.newInstance(LoopFragment.class);
                    attachFragment(loopContainer, LoopFragment.class, AddPointView.Page.INVALID);
                }
                newContainer = loopContainer;
                break;
            case TICKET:
                if(myTicketContainer == null)
                {
                    myTicketContainer = ContainerFragment.newInstance(MyTicketWebFragment.class);
                    attachFragment(myTicketContainer, MyTicketWebFragment.class, AddPointView.Page.INVALID);
                }
                newContainer = myTicketContainer;
                break;
            case MENU:
                if(menuContainer == null)
                {
                    menuContainer = ContainerFragment.newInstance(MenuListFragment.class);
                    attachFragment(menuContainer, MenuListFragment.class, toPage);
                }
                newContainer = menuContainer;
                break;
            case MY_PAGE:
                if(appMenuContainer == null)
                {
                    appMenuContainer = ContainerFragment.newInstance(AppMenuFragment.class);
                    attachFragment(appMenuContainer, AppMenuFragment.class, AddPointView.Page.INVALID);
                }
                newContainer = appMenuContainer;
                Bundle args = newContainer.getArguments();
                if(args == null)
                    args = new Bundle();
                args.putString("load_url", "https://fc.fanclub-site.example/feat/appmenu");
                newContainer.setArguments(args);
                break;
            case FC:
                if(fcContainer == null)
                {
                    fcContainer = ContainerFragment.newInstance(FcFragment.class);
                    attachFragment(fcContainer, FcFragment.class, AddPointView.Page.INVALID);
                }
                newContainer = fcContainer;
                break;
            default:
                break;
        }
        return newContainer;
    }

    /**
     * Pops at most one entry and does nothing on an empty stack.
     */
    public final void popIfNeeded()
    {
        if(fragmentManager.getBackStackEntryCount() > 0)
        {
            fragmentManager.popBackStack();
        }
    }

    /**
     * With overlays present, the top overlay (or, failing that, the tab's current fragment) may
     * consume back. Otherwise a stopped activity records the press with pushTag for onStart to
     * replay, and a started one animates and pops one entry. With no overlays the tab container is
     * asked next, and finish is the last resort.
     */
    @Override
    public void onBackPressed()
    {
        if(fragmentManager.getBackStackEntryCount() > 0)
        {
            Fragment currentFragment = currentOverlayFragment();
            if(currentFragment == null)
                currentFragment = currentFragment();
            if(currentFragment instanceof BackPressListener
                    && ((BackPressListener)currentFragment).onBackPressed())
            {
                return;
            }
            if(!started)
            {
                preferenceStore.pushTag("MainActivity");
                return;
            }
            transitions.prepareBack(this, currentFragment);
            fragmentManager.popBackStack();
            return;
        }
        BackStackFragment currentContainer = getContainer(currentTab);
        if(currentContainer != null && currentContainer.onBackPressed())
        {
            return;
        }
        finish();
    }

    /**
     * When the stack has entries, the top overlay is returned, or null if the overlay layer is
     * empty. With an empty stack the current tab's container supplies its own current fragment,
     * and INVALID gives null.
     */
    public final Fragment currentFragment()
    {
        int s = fragmentManager.getBackStackEntryCount();
        Fragment topFragment = s > 0 ? currentOverlayFragment() : null;
        if(s > 0 && topFragment == null)
            return null;
        if(topFragment == null)
        {
            BaseFragment currentBase;
            switch(currentTab)
            {
                case HOME:
                    currentBase = loopContainer;
                    break;
                case TICKET:
                    currentBase = myTicketContainer;
                    break;
                case MENU:
                    currentBase = menuContainer;
                    break;
                case MY_PAGE:
                    currentBase = appMenuContainer;
                    break;
                case FC:
                    currentBase = fcContainer;
                    break;
                default:
                    currentBase = null;
            }
            if(currentBase != null)
                topFragment = currentBase.getCurrentFragment();
        }
        return topFragment;
    }

    public final Fragment currentOverlayFragment()
    {
        return fragmentManager.findFragmentById(R.id.wide_over_layer);
    }

    /**
     * Does nothing for fragments that do not implement NavigationHost.
     */
    public final void dispatchNavVisibility(@NonNull final Fragment fragment, boolean visible)
    {
        if(fragment instanceof NavigationHost)
        {
            ((NavigationHost)fragment).setNavigationVisible(visible);
        }
    }

    /**
     * tabId is matched against each tab's index field, not its list position; for example, a tab
     * with index 7 at position 2 moves the pager to item 2. No match, or no tabs, leaves the pager
     * as it is.
     */
    public final void selectTabById(int tabId)
    {
        LoopFragment loopFragment = getLoopFragment();
        if(loopFragment == null || !loopFragment.hasTabs())
        {
            return;
        }
        for(int i = 0; i < loopFragment.tabs.size(); i++)
        {
            if(loopFragment.tabs.get(i).index == tabId)
            {
                loopFragment.binding.viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        EmtgHelper helper = emtgHelper;
        if(helper != null)
        {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Simulates a click so that the bar's own tab listener performs the switch; a missing item
     * view does nothing.
     */
    public void clickTabAndShow(CustomBottomNavigationViewBar.Tab tab)
    {
        View navView = binding.bottomNavigationBar.getNavigationItemView(
                binding.bottomNavigationBar.indexOfTab(tab));
        if(navView != null)
            navView.callOnClick();
    }

    /**
     * The loop tab is selected only if callOnClick returned true, which happens only when the item
     * view has a click listener.
     */
    public void clickTabAndSelect(CustomBottomNavigationViewBar.Tab tab, int tabId)
    {
        View navView = binding.bottomNavigationBar.getNavigationItemView(
                binding.bottomNavigationBar.indexOfTab(tab));
        if(navView != null && navView.callOnClick())
            selectTabById(tabId);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, and its source is handled at once.
        setIntent(intent);
        handleIntent();
    }

    /**
     * The first finish after the walkthrough records that first launch is done, pops the
     * walkthrough and shows the initial screen. Any other finish gives the url to the current loop
     * page, if there is one, and pops one overlay.
     */
    @Override
    public void onWebFinished(final String url)
    {
        if(walkthroughPending)
        {
            walkthroughPending = false;
            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
            editor.putBoolean("first_launch", false);
            editor.commit();
            popIfNeeded();
            showInitialScreen(true);
        }
        else
        {
            LoopFragment loopFragment = getLoopFragment();
            if(loopFragment != null)
            {
                BaseListFragment row = loopFragment.currentPage();
                if(row != null)
                {
                    row.onWebResult(url);
                }
            }
            popIfNeeded();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The listener is detached and started is cleared, so back presses until the next onStart
        // are stored instead of popping, and schemes stay pending.
        fragmentManager.removeOnBackStackChangedListener(onBackStackChangedListener);
        started = false;
        DialogUtils.instance.dismiss();
    }

    /**
     * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities above
     * an existing MainActivity in its task.
     */
    public static Intent createClearTopIntent(final Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * The intent looks like a launcher start and carries the URL under the extra that handleIntent
     * checks first. NEW_TASK is added only on API level 23 and below.
     */
    public static Intent createNotificationIntent(final Context context, final String notificationUrl)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        if(Build.VERSION.SDK_INT <= 23)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("aimyong_niotif_url", notificationUrl);
        return intent;
    }
}
