/*
 * Searches apply-card records by name within one status filter and shows them in a pull-to-refresh
 * list. onCreate binds the views and calls initView, which reads the status from the intent and
 * requests page 1 right away and again on every edit of the search box; pull-down repeats a page-1
 * request and pull-up asks for the next page. requestApplyList builds a JSON body and enqueues the
 * call, and its callback passes the result to updateView, which switches between the list and the
 * empty placeholder and keeps currentPage in step. Tapping a row does nothing, opens an
 * NFC/Bluetooth choice guarded by runtime permissions, or opens the detail screen.
 */
package com.evvorix.mikamanager.profile.apply;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.profile.apply.adapter.ApplyRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardListWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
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

public class SearchApplyInfoActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {
    /**
     * Filter values arrive as the apply_card_status extra; requestApplyList maps 1 and 2 to server
     * dataStatus codes and sends no filter for 0.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PASS = 1;
    public static final int STATUS_WAITTING = 2;

    /**
     * Passed as pullType to requestApplyList and updateView: REFRESH reloads from page 1 and
     * replaces the list, while APPEND loads the page after currentPage and adds to it.
     */
    public static final int PULL_TYPE_REFRESH = 1;
    public static final int PULL_TYPE_APPEND = 2;

    @BindView(R.id.iv_clear)
    ImageView mClearIV;

    @BindView(R.id.et_search)
    EditText mSearchET;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.ptrv_msg_list)
    PullToRefreshRecyclerView pullListView;
    ApplyRecyclerViewAdapter applyAdapter;

    /**
     * Set from the intent in initView and then used unchanged for every request from this screen.
     */
    private int currentStatus = STATUS_ALL;

    /**
     * Last page loaded into the adapter: it is reset to 1 on refresh and taken from the server's
     * current value on append.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_card_search_activity);
        getNavigationBar().setVisibility(View.GONE);
        // Binding must follow setContentView so the ids resolve, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The adapter starts with a null list, so rows arrive only through updateView.
        applyAdapter = new ApplyRecyclerViewAdapter(this, null);
        // BOTH enables both callbacks, onPullDownToRefresh and onPullUpToRefresh.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new
                HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(applyAdapter);
        pullListView.setOnItemClickListener(this);

        // A missing extra falls back to 0, which is STATUS_ALL.
        currentStatus = getIntent().getIntExtra("apply_card_status", 0);
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change sends a fresh page-1 request with the whole current text, with no
                // delay. Several requests can be in flight, and each successful response replaces
                // the list.
                if (TextUtils.isEmpty(charSequence)) {
                    mClearIV.setVisibility(View.GONE);
                } else {
                    mClearIV.setVisibility(View.VISIBLE);
                }
                requestApplyList(currentStatus, charSequence.toString(), PULL_TYPE_REFRESH);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Initial load with the box's current text; an empty text sends no name parameter.
        requestApplyList(currentStatus, mSearchET.getText().toString(), PULL_TYPE_REFRESH);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                mSearchET.setText("");
        }
    }

    /**
     * Example: status 2, text "ab" and APPEND with currentPage 3 send name "ab", dataStatus "4",
     * page 4 and limit 10; with REFRESH the page is 1.
     */
    private void requestApplyList(int status, String searchStr, final int pullType) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(searchStr)) {
            param.put("name", searchStr);
        }
        if (status == 1) {
            param.put("dataStatus", "2");
        } else if (status == 2) {
            param.put("dataStatus", "4");
        }
        if (pullType == PULL_TYPE_REFRESH) {
            param.put("page", 1);
        } else {
            param.put("page", currentPage + 1);
        }
        param.put("limit", 10);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<ApplyCardListWrapper> call = XTRetrofit.getTargetService(ApplyCardService.class)
                .getApplyCardList(requestBody);
        // onRefreshComplete runs on both the success and error paths so the pull indicator stops
        // even when data is null.
        enqueue(call, new SimpleCallback<ApplyCardListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ApplyCardListWrapper> response, ApplyCardListWrapper data) {
                if (data != null) {
                    updateView(pullType, data.getData());
                }
                pullListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int code, String msg, Response<ApplyCardListWrapper> response) {
                super.onRequestError(code, msg, response);
                pullListView.onRefreshComplete();
            }
        });
    }

    private void updateView(int pullType, BasePage<ApplyCardInfo> data) {
        // A null page or null records leave the screen as it is.
        if (data == null || data.getRecords() == null) {
            return;
        }
        // Only an empty refresh shows the placeholder. An empty append falls to the else branch,
        // appends nothing, and still updates currentPage.
        if (pullType == PULL_TYPE_REFRESH && data.getRecords().size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (pullType == PULL_TYPE_REFRESH) {
                // A refresh always requested page 1, so the counter is reset here rather than read
                // from the response.
                currentPage = 1;
                applyAdapter.getListItems().clear();
                applyAdapter.appendData(data.getRecords());
            } else {
                // Uses the page number the server reports, so the next pull-up asks for that
                // number plus one; for example, a response with current 3 makes the next request
                // ask for page 4.
                currentPage = data.getCurrent();
                applyAdapter.appendData(data.getRecords());
            }

            applyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh() {
        requestApplyList(currentStatus, mSearchET.getText().toString(), PULL_TYPE_REFRESH);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pull-up keeps the same text and status and asks for currentPage + 1.
        requestApplyList(currentStatus, mSearchET.getText().toString(), PULL_TYPE_APPEND);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Rows whose dataStatus is not 2 branch on volidStatus: 1 ignores the tap and 0 opens the
        // reader choice popup. A dataStatus of 2, or any other volidStatus, opens the detail
        // screen with the record id.
        final ApplyCardInfo item = applyAdapter.getItem(position);
        if (item.getDataStatus() != 2 && item.getVolidStatus() == 1) {
            return;
        }
        if (item.getDataStatus() != 2 && item.getVolidStatus() == 0) {//显示读卡类型选择弹窗
            ChooseReadDataPopwin popwin = new ChooseReadDataPopwin(this);
            // Dims the window behind the popup to half alpha; the dismiss listener restores full
            // alpha when the popup closes.
            popwin.setBackgroundAlpha(0.5f);//设置屏幕透明度
            popwin.setBackgroundDrawable(new BitmapDrawable());
            popwin.setFocusable(true);
            popwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
            // The list serves only as the anchor to reach its window; the popup appears at the
            // bottom edge with no offset.
            popwin.showAtLocation(pullListView, Gravity.BOTTOM, 0, 0);
        } else {//跳转申请详情
            Intent intent = new Intent(this, ApplyDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    /**
     * Asks for phone-state and storage permissions before opening the NFC upload screen with the
     * record's id, name and mobile. If they are denied, it opens this app's system settings page
     * and shows a long toast.
     */
    private void openNfcPage(final ApplyCardInfo item) {
        //跳转上传界面
        AndPermission.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(SearchApplyInfoActivity.this, NfcUploadInfoActivity.class);
                        intent.putExtra("apply_card_id", item.getId());
                        intent.putExtra("apply_card_name", item.getName());
                        intent.putExtra("apply_card_mobile", item.getMobile());
                        startActivity(intent);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // NEW_TASK opens the settings screen as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(SearchApplyInfoActivity.this, "请打开相关权限", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    private void openBluePage(final ApplyCardInfo item) {
        // Same flow as openNfcPage, but asks for Bluetooth, location and storage permissions and
        // opens the Bluetooth upload screen with the same three extras.
        AndPermission.with(this)
                .permission(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //跳转上传界面
                        Intent intent = new Intent(SearchApplyInfoActivity.this, BluetoothUploadInfoActivity.class);
                        intent.putExtra("apply_card_id", item.getId());
                        intent.putExtra("apply_card_name", item.getName());
                        intent.putExtra("apply_card_mobile", item.getMobile());
                        startActivity(intent);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(SearchApplyInfoActivity.this, "请打开相关权限", Toast.LENGTH_LONG).show();
            }
        }).start();
    }
}
