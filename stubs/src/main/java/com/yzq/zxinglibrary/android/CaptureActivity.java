/*
 * Stand-in for the QR scanner screen of the scanner library (com.yzq.zxinglibrary.android.
 * CaptureActivity), which no package registry serves and which needs a camera. Instead of decoding
 * a camera picture it takes the code's text from the person (or test) using it, and answers like
 * the scanner: RESULT_OK with the text under "codedContent"; back cancels.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public static final String CODED_CONTENT = "codedContent";

    private EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ignores the "zxingConfig" extra, which the library's scanner reads for its beep, shake
        // and frame settings.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        contentEditText = new EditText(this);
        contentEditText.setHint("二维码内容");
        layout.addView(contentEditText);
        Button confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeRead(contentEditText.getText().toString());
            }
        });
        layout.addView(confirmButton);
        setContentView(layout);
    }

    /** Answers with the text read, as the scanner does after decoding a code. */
    public void onCodeRead(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
