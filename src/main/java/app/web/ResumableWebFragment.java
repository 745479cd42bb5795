/*
 * Web fragment that, after a network error, closes its activity on back, dismisses the shared
 * dialog on pause and reloads on resume. Back presses are always reported as handled.
 */
package app.web;

import app.util.DialogUtils;

public class ResumableWebFragment extends SimpleWebFragment {
    @Override
    public boolean onBackPressed() {
        if(hasNetworkError){
            getActivity().finish();
        }
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        if(hasNetworkError) DialogUtils.instance.dismiss();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(hasNetworkError){
            reload();
        }
    }
}
