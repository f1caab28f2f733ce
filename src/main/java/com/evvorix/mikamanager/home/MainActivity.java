package com.evvorix.mikamanager.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.login.LoginActivity;
import com.evvorix.mikamanager.home.fragment.HomeFragment;
import com.evvorix.mikamanager.home.fragment.OperateFragment;
import com.evvorix.mikamanager.home.manager.HomeService;
import com.evvorix.mikamanager.message.MessageFragment;
import com.evvorix.mikamanager.message.data.PopDataWrapper;
import com.evvorix.mikamanager.misc.IntentKeys;
import com.evvorix.mikamanager.order.fragment.OrderListFragment;
import com.evvorix.mikamanager.profile.MineFragment;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.evvorix.mikamanager.widget.dialog.CommonDialog;

import retrofit2.Response;

/**
 * The main screen: five tabs (home, operate, orders, messages, mine) with the unread-message
 * badge on the messages tab. Opens login when a tab asks for it.
 */
public class MainActivity extends BaseActivity {

    private static final int TAB_MESSAGE = 3;
    private static final int REQUEST_LOGIN = 1100;
    private static final int RESULT_LOGIN_BACK = 1103;

    private final Fragment[] fragments = new Fragment[]{new HomeFragment(), new OperateFragment(),
            new OrderListFragment(), new MessageFragment(), new MineFragment()};
    private TextView[] tabs;
    private TextView badgeTV;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.main_activity);
        badgeTV = (TextView) findViewById(R.id.tv_main_message_badge);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_main_tab_home),
                (TextView) findViewById(R.id.tv_main_tab_operate),
                (TextView) findViewById(R.id.tv_main_tab_order),
                (TextView) findViewById(R.id.tv_main_tab_message),
                (TextView) findViewById(R.id.tv_main_tab_mine)};
        for (int i = 0; i < fragments.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
        }
        setCurrentTab(tabOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrentTab(tabOf(intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MikaAuthorization.getSingleInstance().checkHasAuthorized(this)) {
            loadUnreadCount();
        }
    }

    private int tabOf(Intent intent) {
        return IntentKeys.DIRECT_TO_NOTIFICATION.equals(intent.getStringExtra(IntentKeys.DIRECTION_FLAG))
                ? TAB_MESSAGE : Math.max(currentTab, 0);
    }

    public void setCurrentTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // a tab is added when first shown: the messages tab reads all messages as it opens
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main_content, fragments[index]);
        }
        transaction.commit();
        getFragmentManager().executePendingTransactions();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    /** Opens the login screen; its answer comes back in onActivityResult. */
    public void startLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // after sign-in (1101) or sign-up (1102) the tabs load again as they are shown
        // (onResume); leaving login without signing in leaves the app
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_LOGIN_BACK) {
            finish();
        }
    }

    public void hideBadge(int tabIndex) {
        if (tabIndex == TAB_MESSAGE) {
            badgeTV.setVisibility(View.GONE);
        }
    }

    /** Asks for the unread count (badge on the messages tab) and any pop-up message to show. */
    private void loadUnreadCount() {
        enqueue(XTRetrofit.getTargetService(HomeService.class).getUnReadMsgCount(),
                new SimpleCallback<PopDataWrapper>(this) {
                    @Override
                    public void onRequestSuccess(Response<PopDataWrapper> response, PopDataWrapper result) {
                        int count = result.getUnReadCount() == null ? 0 : result.getUnReadCount();
                        SharedPreferencesUtils.saveCommonData("msgCount", count);
                        badgeTV.setText(String.valueOf(count));
                        badgeTV.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        if (result.getPopup() != null && !isFinishing()) {
                            new CommonDialog(MainActivity.this, result.getPopup()).show();
                        }
                    }
                });
    }
}
