/*
 * Shows a search field preset with the caller's keyword and returns the trimmed text when the
 * search link or the keyboard search action is used. Both paths go through search, which sets the
 * result and finishes. Cancel finishes without setting a result, and the clear icon only empties
 * the field without leaving the screen.
 */
package com.evvorix.mikamanager.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.ActivityResultCode;

/**
 * 订单关键字搜索：带入当前关键字（"search_key"），搜索时以 1507 返回输入的关键字（空则清除筛选），
 * 取消则不返回结果。
 */
public class OpenCardSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSearchET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_activity);
        getNavigationBar().setVisibility(View.GONE);

        mSearchET = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        // Only the search action is consumed here; returning false for other actions leaves them
        // to the default handling.
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // A missing extra leaves the field as the layout defines it. The cursor is placed after
        // the preset text so the user's typing extends it.
        String searchKey = getIntent().getStringExtra("search_key");
        if (searchKey != null) {
            mSearchET.setText(searchKey);
            mSearchET.setSelection(searchKey.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_clear:
                mSearchET.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void search() {
        Intent intent = new Intent();
        // Because of the trim, a keyword of only spaces comes back as an empty string, not as
        // null.
        intent.putExtra("search_key", mSearchET.getText().toString().trim());
        setResult(ActivityResultCode.RESULT_CODE_SEARCH_ORDER_SUCCESS, intent);
        finish();
    }
}
