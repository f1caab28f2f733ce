/*
 * Lets the user search a virtual pool's numbers by keyword and return the chosen number to the
 * caller. Each text change in the search field sends the keyword, plus the virtualPoolId from the
 * starting intent, as a JSON body to getKeywordList. Results replace the adapter's list, or a
 * refresh that returns nothing shows a no-data view. Tapping a row returns it as "key_word" with
 * the search-success result code. The cancel text returns the typed keyword with that code when
 * text is present, or with result 0 when the field is empty. An incoming "key_word" extra is
 * written into the field, which triggers the first search.
 */
package com.evvorix.mikamanager.profile.allot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.allot.adapter.KeywordRecyclerViewAdapter;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchPoolNumberActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {

    public final static int STATUS_ALL = 0;
    public final static int STATUS_PASS = 1;
    public final static int STATUS_WAITTING = 2;
    /**
     * Passed to requestKeywordsList and on to updateView, and only the refresh type clears and
     * reloads the list.
     */
    public final static int PULL_TYPE_REFRESH = 1;
    public final static int PULL_TYPE_APPEND = 2;
    @BindView(R.id.iv_clear)
    ImageView mClearIV;
    @BindView(R.id.et_search)
    EditText mSearchET;

    @BindView(R.id.tv_cancel)
    TextView mCancelTV;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ptrv_keywords_list)
    PullToRefreshRecyclerView pullListView;
    /**
     * Created without items and filled by updateView.
     */
    KeywordRecyclerViewAdapter applyAdapter;
    private String virtualPoolId;
    private int currentStatus = STATUS_ALL;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pool_number_search_activity);
        getNavigationBar().setVisibility(View.GONE);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        applyAdapter = new KeywordRecyclerViewAdapter(this, null);
        // BOTH allows pulling from the top and the bottom, and every request ends with
        // onRefreshComplete in either callback.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(dividerItemDecoration);
        pullListView.setAdapter(applyAdapter);
        pullListView.setOnItemClickListener(this);

        // Read before the watcher is attached but applied after it, so setting the text below
        // fires the first request.
        String phoneNumber = getIntent().getStringExtra("key_word");
        virtualPoolId = getIntent().getStringExtra("virtual_pool_id");

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mClearIV.setVisibility(View.GONE);
                    // The right-hand text reads as cancel when the field is empty and as search
                    // otherwise, and onClick reads the clear icon's visibility to tell which is
                    // shown.
                    mCancelTV.setText(getString(R.string.cancel_create_store));
                } else {
                    mClearIV.setVisibility(View.VISIBLE);
                    mCancelTV.setText(getString(R.string.phone_search));
                }
                // Runs on every keystroke, including when the clear icon empties the field, which
                // searches with no keyword.
                requestKeywordsList(s.toString(), PULL_TYPE_REFRESH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if(phoneNumber != null){
            mSearchET.setText(phoneNumber);
            // Puts the cursor after the prefilled text.
            mSearchET.setSelection(phoneNumber.length());
        }
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchET.setText("");
                break;
            case R.id.tv_cancel:
                // The clear icon's visibility mirrors non-empty text, so this branch returns the
                // keyword as a successful search.
                if (mClearIV.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    intent.putExtra("key_word", mSearchET.getText().toString());
                    setResult(ActivityResultCode.RESULT_CODE_SEARCH_POOL_NUMBER_SUCCESS, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key_word", mSearchET.getText().toString());
                    // With an empty field the caller gets result 0 and an empty keyword.
                    setResult(0, intent);
                    finish();
                }
                break;
        }
    }

    private void requestKeywordsList(String keyword,final int pullType) {
        if(TextUtils.isEmpty(virtualPoolId)){ //没有virtualPoolId没办法请求接口
            return;
        }

        Map<String, Object> args = new HashMap<>();
        // An empty keyword is left out, so the body carries only the pool id, as in
        // {"virtualPoolId":"p1"}.
        if(!TextUtils.isEmpty(keyword)){
            args.put("phoneNum", keyword);
        }
        args.put("virtualPoolId", virtualPoolId);
        final JSONObject jsonObject = new JSONObject(args);

        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseListResult<String>> call = XTRetrofit.getTargetService(AllotService.class).getKeywordList(requestBody);
        enqueue(call, new SimpleCallback<BaseListResult<String>>(this) {
            @Override
            public void onRequestSuccess(Response<BaseListResult<String>> response, BaseListResult<String> data) {
                if (data != null) {
                    updateView(pullType, data);
                }
                // Called after success as well, so the pull indicator stops whatever the outcome.
                pullListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int status, String errorMsg, Response<BaseListResult<String>> response) {
                super.onRequestError(status, errorMsg, response);
                pullListView.onRefreshComplete();
            }
        });
    }

    private void updateView(int pullType, BaseListResult<String> data) {
        if(data != null && data.getData() != null){
            //如果是下拉刷新而且数据为空的话，显示没有找到搜索的值
            if (pullType == PULL_TYPE_REFRESH && data.getData().size() == 0) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            } else {
                mNoDataContainer.setVisibility(View.GONE);
                pullListView.setVisibility(View.VISIBLE);

                // A refresh that returns items clears the adapter's list before appending, so
                // results from an earlier keyword don't mix in.
                if(pullType == PULL_TYPE_REFRESH){
                    applyAdapter.getListItems().clear();
                    applyAdapter.appendData(data.getData());
                }
                applyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The row's string is returned unchanged as the selected number.
        String numberLine = applyAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key_word", numberLine);
        setResult(ActivityResultCode.RESULT_CODE_SEARCH_POOL_NUMBER_SUCCESS, intent);
        finish();
    }

}
