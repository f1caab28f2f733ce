/*
 * Shows a paged list of card applications filtered by one of three status tabs, and sends a tapped
 * item either to its detail screen or to an NFC or Bluetooth upload flow. Tab clicks, pull-down,
 * pull-up and a successful Bluetooth upload all go through requestApplyList, whose callback hands
 * the returned page to updateView. currentStatus is the shared filter read by every request and by
 * the search screen. currentPage records the last page loaded, so pull-up can ask for the next
 * one. ButterKnife.bind must run before initView because initView uses the bound views.
 */
package com.evvorix.mikamanager.profile.apply;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.apply.adapter.ApplyRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardListWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {
    @BindView(R.id.v_all_line)
    View mAllLine;
    @BindView(R.id.tv_all)
    TextView mAllTV;
    @BindView(R.id.v_waitting_line)
    View mWattingLine;
    @BindView(R.id.tv_waitting)
    TextView mWattingTV;
    @BindView(R.id.v_pass_line)
    View mPassLine;
    @BindView(R.id.tv_pass)
    TextView mPassTV;
    @BindView(R.id.ptrv_msg_list)
    PullToRefreshRecyclerView pullListView;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    /**
     * These are client-side tab codes. requestApplyList maps them to different server dataStatus
     * values, so these numbers are not sent as they are.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PASS = 1;
    public static final int STATUS_WAITTING = 2;

    /**
     * PULL_TYPE_REFRESH restarts at page 1 and replaces the list; any other value is treated as an
     * append of the next page.
     */
    public static final int PULL_TYPE_REFRESH = 1;
    public static final int PULL_TYPE_APPEND = 2;

    private int currentStatus = STATUS_ALL;
    /**
     * Page number of the last successful load. Only updateView changes it, so a failed request
     * leaves it as it was and the next pull-up asks for the same page again.
     */
    private int currentPage = 1;

    ApplyRecyclerViewAdapter applyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fresco.initialize(this);

        setContentView(R.layout.apply_card_list_activity);
        getNavigationBar().setMiddleText(getString(R.string.apply_card_title));
        // setContentView must come first so the ids can be found, and binding must come before
        // initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The adapter starts with no data; the first refresh fills it.
        applyAdapter = new ApplyRecyclerViewAdapter(this, null);
        // BOTH enables pull-down, which reaches onPullDownToRefresh, and pull-up, which reaches
        // onPullUpToRefresh.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(applyAdapter);
        pullListView.setOnItemClickListener(this);
        // Draws the initial All tab before the first request is sent.
        changeTab();
        requestApplyList(currentStatus, PULL_TYPE_REFRESH);
    }

    @OnClick({
            R.id.rl_all_container,
            R.id.rl_pass_container,
            R.id.rl_waitting_container,
            R.id.rl_search_container})
    public void onClick(View v) {
        // Each tab case sets the filter, restyles the tabs and reloads page 1, even when the
        // tapped tab is already selected.
        switch (v.getId()) {
            case R.id.rl_all_container:
                currentStatus = STATUS_ALL;
                changeTab();
                requestApplyList(currentStatus, PULL_TYPE_REFRESH);
                break;
            case R.id.rl_pass_container:
                currentStatus = STATUS_PASS;
                changeTab();
                requestApplyList(currentStatus, PULL_TYPE_REFRESH);
                break;
            case R.id.rl_waitting_container:
                currentStatus = STATUS_WAITTING;
                changeTab();
                requestApplyList(currentStatus, PULL_TYPE_REFRESH);
                break;
            case R.id.rl_search_container:
                // The search screen receives the current tab code, not the server dataStatus
                // value.
                Intent intent = new Intent(ApplyListActivity.this, SearchApplyInfoActivity.class);
                intent.putExtra("apply_card_status",currentStatus);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the selected tab's text and shows only its underline; any status other than the
     * three constants leaves the tabs unchanged.
     */
    private void changeTab() {
        if (currentStatus == STATUS_ALL) {
            mAllTV.setTextColor(getResources().getColor(R.color.color_4dcbbb));
            mPassTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));
            mWattingTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));

            mAllLine.setVisibility(View.VISIBLE);
            mPassLine.setVisibility(View.INVISIBLE);
            mWattingLine.setVisibility(View.INVISIBLE);
        } else if (currentStatus == STATUS_PASS) {
            mAllTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));
            mPassTV.setTextColor(getResources().getColor(R.color.color_4dcbbb));
            mWattingTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));

            mAllLine.setVisibility(View.INVISIBLE);
            mPassLine.setVisibility(View.VISIBLE);
            mWattingLine.setVisibility(View.INVISIBLE);
        } else if (currentStatus == STATUS_WAITTING) {
            mAllTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));
            mPassTV.setTextColor(getResources().getColor(R.color.color_val_aaaaaa));
            mWattingTV.setTextColor(getResources().getColor(R.color.color_4dcbbb));

            mAllLine.setVisibility(View.INVISIBLE);
            mPassLine.setVisibility(View.INVISIBLE);
            mWattingLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a JSON body and posts it. For example, a pull-up on the Pass tab with currentPage 3
     * sends dataStatus "2", page 4 and limit 10. The All tab sends no dataStatus key at all.
     */
    private void requestApplyList(int status, int pullType) {
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        if (status == STATUS_PASS) {
            param.put("dataStatus", "2");
        } else if (status == STATUS_WAITTING) {
            param.put("dataStatus", "4");
        }

        if (pullType == PULL_TYPE_REFRESH) {
            param.put("page", 1);
        } else {
            param.put("page", currentPage + 1);
        }
        param.put("limit", 10);
        JSONObject jsonObject = new JSONObject(param);

        RequestBody requestBody = TGRequestBodyBuilder.
                buildApplicationJson(jsonObject.toString());
        Call<ApplyCardListWrapper> call = XTRetrofit.getTargetService(ApplyCardService.class)
                .getApplyCardList(requestBody);
        // The callback runs after the request completes. It captures pullType, so the result is
        // applied as a refresh or an append according to the request that produced it.
        this.enqueue(call, new SimpleCallback<ApplyCardListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ApplyCardListWrapper> response,
                                         ApplyCardListWrapper data) {
                // The loading dialog is dismissed and the pull indicator reset even when data is
                // null, so the list does not stay in its refreshing state.
                dismissLoadingDialog();
                if (data != null) {
                    updateView(pullType, data.getData());
                }
                pullListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String message,
                                       Response<ApplyCardListWrapper> response) {
                // super is called first to keep SimpleCallback's own error handling; the list
                // content is left as it was.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                pullListView.onRefreshComplete();
            }
        });
    }

    /**
     * Null data or null records leave the screen unchanged. A refresh with zero records swaps the
     * list for the empty placeholder without clearing the adapter or resetting currentPage.
     */
    private void updateView(int pullType, BasePage<ApplyCardInfo> data) {
        if (data == null || data.getRecords() == null) {
            return;
        }
        if (pullType == PULL_TYPE_REFRESH && data.getRecords().size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            return;
        }
        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        // A refresh clears the adapter and sets currentPage to 1. An append adds rows after the
        // existing ones and takes the page number the server reports as current, so an empty
        // appended page still sets currentPage to that value.
        if (pullType == PULL_TYPE_REFRESH) {
            currentPage = 1;
            applyAdapter.getListItems().clear();
            applyAdapter.appendData(data.getRecords());
        } else {
            currentPage = data.getCurrent();
            applyAdapter.appendData(data.getRecords());
        }
        applyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down always reloads the first page of the current tab.
        requestApplyList(currentStatus, PULL_TYPE_REFRESH);
    }

    @Override
    public void onPullUpToRefresh() {
        requestApplyList(currentStatus, PULL_TYPE_APPEND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth flow is started for a result, so only a successful Bluetooth upload
        // reloads page 1 here; the NFC flow returns without a reload.
        if (requestCode == ActivityRequestCode.REQUEST_CODE_BLUE_PAGE_UPLOAD && resultCode == ActivityResultCode.RESULT_CODE_BLUE_PAGE_UPLOAD_SUCCESS) {
            requestApplyList(currentStatus, PULL_TYPE_REFRESH);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Routing by the item's two status fields: dataStatus 2 opens the detail page. Otherwise,
        // volidStatus 0 offers the NFC/Bluetooth chooser, volidStatus 1 does nothing, and any
        // other volidStatus opens the detail page.
        final ApplyCardInfo item = applyAdapter.getItem(position);
        if (item.getDataStatus() == 2 || item.getVolidStatus() != 1) {
            if (item.getDataStatus() != 2 && item.getVolidStatus() == 0) {
                final ChooseReadDataPopwin popwin = new ChooseReadDataPopwin(this);
                // Dims this activity's window while the chooser is open; the dismiss listener
                // below restores full opacity.
                popwin.setBackgroundAlpha(0.5f);//设置屏幕透明度

                // Replaces the background drawable that the popup set in its own constructor.
                popwin.setBackgroundDrawable(new BitmapDrawable());
                popwin.setFocusable(true); // 设置PopupWindow可获得焦点
                popwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    //添加pop窗口关闭事件
                    @Override
                    public void onDismiss() {
                        popwin.setBackgroundAlpha(1f);
                    }
                });
                popwin.setOnItemClickLisenter(new ChooseReadDataPopwin.OnItemClickLisenter() {
                    @Override
                    public void onNFCItemClick() {
                        openNfcPage(item);
                    }

                    @Override
                    public void onBlueToothItemClick() {
                        openBluePage(item);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // The list is used only as the anchor for the window token; the popup appears at
                // the bottom of the screen.
                popwin.showAtLocation(pullListView, Gravity.BOTTOM, 0, 0);
            } else {
                // The detail page needs only the application id.
                Intent intent = new Intent(this, ApplyDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }

        }
    }

    /**
     * Asks for phone-state and storage permissions, then opens the NFC upload screen with the
     * item's id, name and mobile. If they are denied, it opens this app's system settings page and
     * shows a long toast asking the user to enable them.
     */
    private void openNfcPage(final ApplyCardInfo item) {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(ApplyListActivity.this,
                                NfcUploadInfoActivity.class);
                        intent.putExtra("apply_card_id",
                                item.getId());
                        intent.putExtra("apply_card_name",
                                item.getName());
                        intent.putExtra("apply_card_mobile",
                                item.getMobile());
                        startActivity(intent);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(ApplyListActivity.this, "请打开相关权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Same permission flow as openNfcPage, with Bluetooth and location permissions added. Here the
     * upload screen is started for a result, so onActivityResult can reload the list after a
     * successful upload.
     */
    private void openBluePage(final ApplyCardInfo item) {
        AndPermission.with(this)
                .permission(Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(ApplyListActivity.this,
                                BluetoothUploadInfoActivity.class);
                        intent.putExtra("apply_card_id",
                                item.getId());
                        intent.putExtra("apply_card_name",
                                item.getName());
                        intent.putExtra("apply_card_mobile",
                                item.getMobile());
                        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_BLUE_PAGE_UPLOAD);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(ApplyListActivity.this, "请打开相关权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }
}
