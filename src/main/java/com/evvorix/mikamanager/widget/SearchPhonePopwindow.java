/*
 * A full-screen popup for entering a phone number to search for. The back arrow dismisses it, the
 * clear icon empties the field, and a text watcher shows that icon only while the field holds
 * text. Tapping the search label and pressing the keyboard's search action both run search(),
 * which hides the keyboard and hands the current text to the OnSearchListener; the popup is then
 * dismissed.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.utils.CommonUtils;

/**
 * 描述：搜索手机号
 */
public class SearchPhonePopwindow extends PopupWindow {

    private TextView mSearchTV;
    private EditText mPhoneET;
    private ImageView mclearIV;
    private ImageView mBackIV;

    private OnSearchListener searchListener;
    private Context context;

    public SearchPhonePopwindow(final Context context, OnSearchListener searchListener) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.search_phone_popwin, null);
        mBackIV = (ImageView) view.findViewById(R.id.iv_back_arrow);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPhonePopwindow.this.dismiss();
            }
        });
        mPhoneET = (EditText) view.findViewById(R.id.et_search_phone);
        mclearIV = (ImageView) view.findViewById(R.id.iv_clear);
        mSearchTV = (TextView) view.findViewById(R.id.tv_search);

        mclearIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneET.setText("");
            }
        });

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility changes only when the text changes, so before the first edit the
                // layout decides whether the icon shows.
                if (TextUtils.isEmpty(s)) {
                    mclearIV.setVisibility(View.GONE);
                } else {
                    mclearIV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
                SearchPhonePopwindow.this.dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup must be focusable for the EditText inside it to take keyboard input. Outside
        // touch together with the background drawable lets touches outside the content dismiss the
        // popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.searchListener = searchListener;
        mPhoneET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here; returning false for any other action
                // leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    SearchPhonePopwindow.this.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The text is passed exactly as typed, including an empty string. With no listener set, only
     * the keyboard is hidden.
     */
    private void search() {
        CommonUtils.hideKeyboard(context,mPhoneET);
        if (searchListener != null) {
            searchListener.onSearch(mPhoneET.getText().toString());
        }
    }

    public interface OnSearchListener {
        void onSearch(String phoneNum);
    }
}
