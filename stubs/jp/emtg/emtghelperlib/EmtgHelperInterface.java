/*
 * Stand-in for the maker's helper library jp.emtg.emtghelperlib (not served by any registry):
 * the callbacks the app hands to EmtgHelper.
 */
package jp.emtg.emtghelperlib;

public interface EmtgHelperInterface {

    /** Told when a page opened by EmtgHelper.openWebView has finished loading. */
    interface OnLoadInterface {
        void pageLoaded();
    }

    /** Gets the plugin calls (myapp: URLs such as .../smsFinish or .../loginFinish) a page makes. */
    interface PluginInterface {
        void onPluginResult(String url);
    }
}
