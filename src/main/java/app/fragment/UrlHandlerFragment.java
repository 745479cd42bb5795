/*
 * Routes a callback URL for web-view-facing fragments. Empty and bare '#' values are dropped, URLs
 * that WebFragment.tryLaunchBrowser takes under the default whitelist stop there, and the rest are
 * sorted by DialogUtils.getSchemeType. Type 0 goes to an external opener, type 1 has its matched
 * scheme prefix removed and replaces the current screen with a SimpleWebFragment, type 3 adds a
 * SimpleWebFragment carrying the method on top, and other types are only logged. Both navigations
 * use transition code 3, sliding up from the bottom.
 */
package app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.log.Logger;
import app.scheme.SchemeRegistry;
import app.ui.WebViewCallbacks;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.web.SimpleWebFragment;
import app.web.WebFragment;

import java.util.List;

public abstract class UrlHandlerFragment extends SchemeFragment implements WebViewCallbacks {

    public void onSchemeNone() {
    }

    public void handleUrl(String callbackUrl, String method) {
        if (TextUtils.isEmpty(callbackUrl)) {
            return;
        }
        if (callbackUrl.equals("#")) {
            return; // Ignore anchor
        }
        Context context = getContext();
        Uri uri = Uri.parse(callbackUrl);
        List<String> whiteList = AppConfig.instance.defaultWhiteList;
        if (WebFragment.tryLaunchBrowser(getActivity(), whiteList, uri, 0)) {
            return;
        }

        int type = DialogUtils.getSchemeType(callbackUrl);
        int schemeIndex = DialogUtils.getSchemeIndex(callbackUrl);
        if (type == 0) {
            DialogUtils.openExternal(context, callbackUrl);
        } else if (1 == type) {
            // Strip the matched scheme prefix before opening
            String trimScheme = callbackUrl.replace(SchemeRegistry.schemes.get(schemeIndex), "");
            Fragment fragment = SimpleWebFragment.newInstance(trimScheme, null, true, 0, null);
            navigate(fragment, 3, false);
        } else if (3 == type) {
            Fragment fragment = SimpleWebFragment.newInstance(callbackUrl, null, true, 0, method);
            navigate(fragment, 3, true);
        } else {
            Logger.instance.logWarning("Url scheme only. result url:" + callbackUrl);
        }
    }

    @Override
    public void setUpArguments(Context context) {
        // Installs an empty Bundle; ContainerFragment calls this on creation and then overwrites
        // it with its own arguments when those exist.
        Bundle bundle = new Bundle();
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
