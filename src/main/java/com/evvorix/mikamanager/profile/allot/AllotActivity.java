package com.evvorix.mikamanager.profile.allot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;

/**
 * 号码分配：the allotment hub of the profile tab. Opens the seller list to hand numbers from the
 * manager's pool to a seller (assign mode 1) or to take numbers back from a seller (mode 2), and
 * the allotment records.
 */
public class AllotActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allot_activity);
        getNavigationBar().setMiddleText(getString(R.string.allot_title));

        findViewById(R.id.rl_allot_to_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChooseSellerPage(1);
            }
        });
        findViewById(R.id.rl_allot_from_seller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChooseSellerPage(2);
            }
        });
        findViewById(R.id.rl_allot_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The records page takes no assign mode.
                startActivity(new Intent(AllotActivity.this, AllotRecordActivity.class));
            }
        });
    }

    /**
     * The extra "assign_mode" carries 1 or 2, set by the two rows above. ChooseSellerActivity
     * receives it under this key, so the key and both values must match there.
     */
    private void openChooseSellerPage(int assignMode) {
        Intent intent = new Intent(this, ChooseSellerActivity.class);
        intent.putExtra("assign_mode", assignMode);
        startActivity(intent);
    }
}
