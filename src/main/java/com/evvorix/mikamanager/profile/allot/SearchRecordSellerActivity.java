/*
 * Lets the user type a seller's phone number and hands it back to the calling screen. The box can
 * be prefilled from the "buser_mobile" extra. A text watcher shows the clear icon and the search
 * label only when the text passes PhoneUtils.isPhone, and otherwise hides the icon and shows the
 * cancel label. Tapping the label finishes the screen, and the icon's visibility decides which
 * result code goes back with the typed text. The list gets an adapter and a divider, but no code
 * here loads items into it.
 */
package com.evvorix.mikamanager.profile.allot;

import android.content.Intent;
import android.os.Bundle;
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
import com.evvorix.mikamanager.profile.allot.adapter.KeywordRecyclerViewAdapter;
import com.evvorix.mikamanager.utils.PhoneUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SearchRecordSellerActivity extends BaseActivity {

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
        setContentView(R.layout.record_seller_search_activity);
        getNavigationBar().setVisibility(View.GONE);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        applyAdapter = new KeywordRecyclerViewAdapter(this, null);
        // Mode.BOTH turns on pull gestures at both ends of the list.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        //分隔符
        HorizontalDividerItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        // Adds a one-unit divider in the grey colour resource between rows.
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(applyAdapter);

        // When this extra is null, the box starts empty and nothing is prefilled.
        String keyword = getIntent().getStringExtra("buser_mobile");
        currentStatus = getIntent().getIntExtra("apply_card_status", STATUS_ALL);

        mSearchET.addTextChangedListener(new TextWatcher() {

                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                 // The clear icon's visibility records whether the
                                                 // current text is a valid phone number, and onClick
                                                 // reads it back. The null check keeps toString from
                                                 // being called on null text.
                                                 if (charSequence != null && PhoneUtils.isPhone(charSequence.toString())) {
                                                     mClearIV.setVisibility(View.VISIBLE);
                                                     mCancelTV.setText(getString(R.string.phone_search));

                                                 } else {
                                                     mClearIV.setVisibility(View.GONE);
                                                     mCancelTV.setText(getString(R.string.cancel_create_store));

                                                 }
                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                             }
                                         }
        );

        // The watcher is registered above, so this setText passes through it and sets the icon and
        // label for the prefilled number at once. setSelection then puts the cursor after the last
        // character.
        if (keyword != null) {
            mSearchET.setText(keyword);
            mSearchET.setSelection(keyword.length());
        }
    }

    /**
     * One handler serves both views, and the view id chooses the branch.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Emptying the box runs the watcher, which hides the icon and restores the cancel
                // label.
                mSearchET.setText("");
                break;
            case R.id.tv_cancel:
                Intent intent = new Intent();
                // The typed text goes into the result under the same key the screen reads on
                // start. It is an empty string when the box is empty.
                intent.putExtra("buser_mobile", mSearchET.getText().toString());
                // A visible icon means the text passed isPhone, so SUCCESS is returned. Empty text
                // returns CANCEL.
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

}
