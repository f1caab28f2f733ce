/*
 * Base for the main screen's fragments: both visibility callbacks call prepareLoad, so data
 * reloads each time the page is shown. prepareLoad calls the subclass's loadData only when the
 * user is authorized. When the user is not authorized, only HomeFragment asks MainActivity to
 * start login, and the other fragments simply skip the load.
 */
package com.evvorix.mikamanager.home.fragment;

import android.app.Activity;

import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.MainActivity;

public abstract class MainBaseFragment extends BaseLazyFragment {
    private final static String TAG = MainBaseFragment.class.getSimpleName();
    protected boolean isDataLoaded;

    public MainBaseFragment() {
    }

    protected void startLogin() {
        Activity activity = getActivity();
        // Outside a MainActivity the request is dropped silently; this includes a detached
        // fragment, since instanceof on a null activity is false.
        if (!(activity instanceof MainActivity)) {
            return;
        }

        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.startLogin();
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    @Override
    public void onFirstUserVisible() {
        prepareLoad();
    }

    @Override
    public void onUserVisible() {
        prepareLoad();
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    protected void prepareLoad() {
        if (!MikaAuthorization.getSingleInstance().checkHasAuthorized(getActivity())) {
            if (this instanceof HomeFragment) {
                startLogin();
            }
            return;
        }
        loadData();
    }

    public abstract void loadData();

}
