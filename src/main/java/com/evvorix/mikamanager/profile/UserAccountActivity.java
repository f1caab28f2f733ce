/*
 * Displays the signed-in user's account details, passed in as a serialized extra, and opens the
 * pages that edit them. onCreate binds the views, then updateView fills the role image, role
 * label, seller type, account name and phone based on the user role. onClick routes each row to a
 * child activity started for a result. onActivityResult then updates the shown account or phone,
 * or signs the user out after a password change. Every sign-out path, from the button or from the
 * password change, ends in doLogout.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.authorise.reset.ResetPasswordActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.addinfo.AddInfoActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.utility.ToastUtils;

public class UserAccountActivity extends BaseActivity {
    @BindView(R.id.iv_role_img)
    ImageView mRoleIV;
    @BindView(R.id.rl_invite_seller_type_container)
    RelativeLayout mSellerTypeContainer;
    @BindView(R.id.rl_mine_add_info_container)
    RelativeLayout mAddInfoContainer;
    @BindView(R.id.tv_seller_type_value)
    TextView mSellerType;
    @BindView(R.id.tv_role_text)
    TextView mRoleTextTV;

    @BindView(R.id.tv_user_account_text)
    TextView mAccountHeaderTV;
    @BindView(R.id.tv_user_account)
    TextView mAccountTV;
    @BindView(R.id.tv_user_phone)
    TextView mPhoneTV;
    @BindView(R.id.tv_add_info_value)
    TextView mAddInfoTV;
    @BindView(R.id.btn_login_btn)
    Button mLogoutBtn;

    /**
     * Set from the intent in updateView. It stays null when no userInfo extra was passed, and then
     * every label keeps its layout default.
     */
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_user_info_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_user_account));
        ButterKnife.bind(this);
        updateView();

    }

    private void updateView() {
        this.userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if(userInfo == null){
            return;
        }
        // Role 1 takes the manager branch. Any other value is treated as a seller, with 0 as
        // personal and every other value as the second seller type.
        if(userInfo.getUserRole() == 1) {
            mRoleIV.setBackgroundResource(R.drawable.mika_customer_manager_icon);
            mSellerTypeContainer.setVisibility(View.GONE);

            // The add-info row is hidden only when there is no manager role id and the approve
            // status is not 30. For example, an empty id with status 30 shows it, and so does any
            // non-empty id.
            if (TextUtils.isEmpty(userInfo.getManagerRoleId()) && userInfo.getApproveStatus() != 30) {
                mAddInfoContainer.setVisibility(View.GONE);
            } else {
                mAddInfoContainer.setVisibility(View.VISIBLE);
            }
            // Falls back to the generic manager label when no role name is set.
            if (TextUtils.isEmpty(userInfo.getManagerRoleName())) {
                mRoleTextTV.setText(getString(R.string.manager));
            }else {
               mRoleTextTV.setText(userInfo.getManagerRoleName());
            }
        }else {
          mAddInfoContainer.setVisibility(View.GONE);
          mSellerTypeContainer.setVisibility(View.VISIBLE);
            if (userInfo.getUserRole() == 0) {
             mSellerType.setText(getResources().getString(R.string.seller_type_personal));
                mRoleTextTV.setText(getResources().getString(R.string.seller_type_personal));
            }
            else {
                mSellerType.setText(getResources().getString(R.string.seller_type_phsical));
                mRoleTextTV.setText(getResources().getString(R.string.seller_type_phsical));
            }
            mRoleIV.setBackgroundResource(R.drawable.mika_customer_manager_icon);

        }
        // The user name fills both the header and the account line, the same pair that
        // modifyAccount later updates.
        mAccountHeaderTV.setText(userInfo.getUserName());
        mAccountTV.setText(userInfo.getUserName());
        mPhoneTV.setText(userInfo.getMobile());

    }


    /**
     * One handler serves all five bound views, so the switch on the view id decides which page
     * opens; any other id does nothing.
     */
    @OnClick({R.id.rl_mine_add_info_container, R.id.rl_mine_change_user_name_container, R.id.rl_mine_change_pwd_container, R.id.rl_mine_change_phone_container, R.id.btn_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_change_user_name_container:
                openChangeAccountPage();
                break;
            case R.id.rl_mine_change_pwd_container:
                openChangePwdPage();
                break;
            case R.id.rl_mine_change_phone_container:
                openChangePhonePage();
                break;
            case R.id.btn_login_btn:
                logout();
                break;
            case R.id.rl_mine_add_info_container:
                openAddInfoPage();
                break;
            default:
                break;
        }
    }

    private void logout() {
        showLoadingDialog();
        // Success, error and cancel all end the same way: doLogout clears the local session
        // whatever the logout request reported, and the dialog is closed.
        MikaAuthorization.getSingleInstance().logout(this, new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                doLogout(true);
                dismissLoadingDialog();
            }

            @Override
            public void onLogoutError(int errorCode, String errorMessage, String errorDetail) {
                doLogout(true);
                dismissLoadingDialog();
            }

            @Override
            public void onLogoutCancel() {
                doLogout(true);
                dismissLoadingDialog();
            }
        });
    }

    private void openAddInfoPage() {
        Intent intent = new Intent(this, AddInfoActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_OPEN_ADD_INFO);
    }

    private void openChangeAccountPage() {
        Intent intent = new Intent(this, ModifyAccountActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_MODIFY_USER_ACCOUNT);
    }

    private void openChangePwdPage() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_MODIFY_USER_PWD);
    }

    private void openChangePhonePage() {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_MODIFY_USER_PHONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed modify result skips every case. Otherwise each request code acts only when its
        // own success code comes back, and any other result is ignored.
        if (resultCode == ActivityResultCode.RESULT_CODE_MODIFY_FAILED) {
            return;
        }
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_MODIFY_USER_ACCOUNT:
                if (resultCode == ActivityResultCode.RESULT_CODE_MODIFY_ACCOUNT_SUCCESS) {
                    modifyAccount(data);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_MODIFY_USER_PHONE:
                if (resultCode == ActivityResultCode.RESULT_CODE_MODIFY_PHONE_SUCCESS) {
                    modifyPhone(data);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_MODIFY_USER_PWD:
                if( resultCode == ActivityResultCode.RESULT_CODE_MODIFY_PWD_SUCCESS) {
                    // A changed password leads to a sign-out, after a toast, instead of staying on
                    // this screen.
                    reOpenApp();
                }
                break;
            default:
                break;
        }
    }

    private void reOpenApp() {
        ToastUtils.showToast(this, getString(R.string.mika_modify_user_pwd_success));
        doLogout(true);

    }

    private void modifyAccount(Intent data) {
        String userAccount = data.getStringExtra("newAccount");
        // An empty or missing newAccount extra is reported as a failure and leaves the labels
        // unchanged.
        if (TextUtils.isEmpty(userAccount)) {
            ToastUtils.showToast(this, getString(R.string.mika_modify_user_account_failed));
        } else {
            mAccountTV.setText(userAccount);
            mAccountHeaderTV.setText(userAccount);
        }
    }

    private void modifyPhone(Intent data) {
        String userPhone = data.getStringExtra("newPhone");
        // Without a newPhone value nothing is shown or changed.
        if (!TextUtils.isEmpty(userPhone)) {
            mPhoneTV.setText(userPhone);
            ToastUtils.showToast(this, getString(R.string.mika_modify_user_pwd_success));
        }
    }

    private void doLogout(boolean deleteCache) {
        // Other activities are finished before MainActivity is started. The stored account is
        // removed only when deleteCache is true, and every caller shown here passes true.
        TGApplicationProxy.finishAllActivity();
        if (deleteCache) {
            MikaAuthorization.cleanAccount(this);
        }
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }
}
