/*
 * Searches seller keywords as the user types and returns the one chosen. Every text change does
 * two things. It toggles the clear icon and label by whether the box is empty, and it posts the
 * text to getSellerKeywordList. The response either replaces the adapter's items or shows the
 * no-data container. Tapping a row returns that row's string with the success code. Tapping the
 * label returns the typed text. The "key_word" extra both prefills the box on start and carries
 * the result back.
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

public class SearchSellerActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {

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
    KeywordRecyclerViewAdapter applyAdapter;

    public static final int PULL_TYPE_REFRESH = 1;
    public static final int PULL_TYPE_APPEND = 2;

    private int currentPage = 1;
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PASS = 1;
    public static final int STATUS_WAITTING = 2;
    private int currentStatus = STATUS_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up views in it. bind must also
        // run before initView, which dereferences the bound fields.
        setContentView(R.layout.seller_search_activity);
        getNavigationBar().setVisibility(View.GONE);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        applyAdapter = new KeywordRecyclerViewAdapter(this, null);
        // Pull gestures are off, so the list changes only through requestKeywordList.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        //分隔符
        HorizontalDividerItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        // Row taps are delivered to onItemClick below.
        pullListView.setOnItemClickListener(this);
        pullListView.setAdapter(applyAdapter);

        String keyword = getIntent().getStringExtra("key_word");
        currentStatus = getIntent().getIntExtra("apply_card_status", STATUS_ALL);

        mSearchET.addTextChangedListener(new TextWatcher() {

                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                 // Here the icon is shown exactly when the box is
                                                 // non-empty, unlike the phone check on the
                                                 // record-search screen.
                                                 if (TextUtils.isEmpty(charSequence)) {
                                                     mClearIV.setVisibility(View.GONE);

                                                     mCancelTV.setText(getString(R.string.cancel_create_store));
                                                 } else {
                                                     mClearIV.setVisibility(View.VISIBLE);
                                                     mCancelTV.setText(getString(R.string.phone_search));

                                                 }
                                                 // This runs on every change, including the prefill
                                                 // below and the empty text left by the clear icon.
                                                 // Each call is a refresh that replaces the list.
                                                 requestKeywordList(charSequence.toString(), PULL_TYPE_REFRESH);
                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                             }
                                         }
        );

        // The watcher is already registered, so prefilling triggers the first request and sets the
        // icon and label. setSelection puts the cursor after the text.
        if (keyword != null) {
            mSearchET.setText(keyword);
            mSearchET.setSelection(keyword.length());
        }
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Emptying the box runs the watcher, which hides the icon and sends a request with
                // no keyword.
                mSearchET.setText("");
                break;
            case R.id.tv_cancel:
                Intent intent = new Intent();
                // The typed text goes back under the same key the screen reads on start.
                intent.putExtra("key_word", mSearchET.getText().toString());
                // Once any text change has run, the icon is visible exactly when the box holds
                // text. So non-empty text returns SUCCESS, and empty text returns CANCEL.
                if (mClearIV.getVisibility() == View.VISIBLE)
                    setResult(ActivityResultCode.RESULT_CODE_SEARCH_SELLER_SUCCESS, intent);
                else if (TextUtils.isEmpty(mSearchET.getText().toString())) {
                    setResult(ActivityResultCode.RESULT_CODE_SEARCH_SELLER_CANCEL, intent);
                }
                // finish runs on every tap of the label, whichever branch above was taken.
                finish();
                break;
        }
    }

    private void requestKeywordList(String keyword, final int pullType) {
        Map<String, Object> param = new HashMap<>();
        // An empty keyword leaves the map empty, so the body is the JSON object {}. For example,
        // typing "ab" sends {"keyword":"ab"}.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        // The body is sent as application/json, and the reply is parsed as a list result of plain
        // strings.
        Call<BaseListResult<String>> call = XTRetrofit.getTargetService(AllotService.class).getSellerKeywordList(requestBody);
        enqueue(call, new SimpleCallback<BaseListResult<String>>(this) {

            @Override
            public void onRequestSuccess(Response<BaseListResult<String>> response, BaseListResult<String> result) {
                // A null body skips the update, but the refresh still ends on the next line.
                if (result != null) {
                    updateView(pullType, result);
                }
                // onRefreshComplete is called on both success and error, so the list's refresh
                // state always ends.
                pullListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<BaseListResult<String>> response) {
                super.onRequestError(errorCode, errorMessage, response);
                pullListView.onRefreshComplete();
            }

        });
    }

    private void updateView(int pullType, BaseListResult<String> result) {
        // A result without a data list leaves the screen as it is.
        if (result == null || result == null || result.getData() == null) {
            return;
        } else if (pullType == PULL_TYPE_REFRESH && result.getData().size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);

            // On refresh the old items are dropped before the new ones are appended, so only the
            // latest response's keywords remain.
            if (pullType == PULL_TYPE_REFRESH) {
                applyAdapter.getListItems().clear();
                applyAdapter.appendData(result.getData());
            }
            // The adapter is told its items changed after the clear and append so the list
            // redraws.
            applyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // The position indexes the adapter's current items, so the string returned is exactly the
        // row that was tapped.
        String item = applyAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key_word", item);
        // The tapped keyword goes back with the success code under the same "key_word" key that
        // typed text uses.
        setResult(ActivityResultCode.RESULT_CODE_SEARCH_SELLER_SUCCESS, intent);
        finish();
    }
}
