/*
 * Singleton TGAuthorization that logs business users in and out, registers them, and requests or
 * checks SMS codes through MikaService calls built by XTRetrofit. Each request method shows the
 * activity's loading dialog and enqueues the call on that activity, so the activity must be a
 * TGActionBarActivity. authorizeType chooses account or mobile login and must be set before
 * authorization runs. Token type and the fill-info flag go to the "authorizer_data" preferences
 * beside the inherited token and user info, and cleanAccount resets all of these and the cookies.
 */
package com.evvorix.mikamanager.authorise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.CookiesManager;
import com.evvorix.mikamanager.authorise.login.LoginActivity;
import com.evvorix.mikamanager.authorise.register.SignUpActivity;
import com.evvorix.mikamanager.authorise.register.SignUpSuccessActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.authorize.IRegisterCallback;
import com.mn.tiger.authorize.TGAuthorization;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.Preferences;
import com.mn.tiger.utility.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MikaAuthorization extends TGAuthorization {

    public static final Boolean LOCAL_LOGIN = false;

    /**
     * Purposes of a verify code request. The values 2 and 4 are declared further down.
     */
    public static final int GET_VERIFY_CODE_FROM_REGISTER = 1;
    public static final int GET_VERIFY_CODE_FROM_RESET_PWD = 3;
    public static final int GET_VERIFY_CODE_FROM_RESET_MOBILE = 5;


    private static final String TOKEN_TYPE_KEY = "token_type";
    private static final String IS_FILL_INFO = "is_fill_info";

    private static MikaAuthorization instance;

    private static final Logger LOG = Logger.getLogger(MikaAuthorization.class);

    private MikaAuthorization() {
        //空的构造函数，单例模式不希望被实例化
    }

    /**
     * Creates the one instance lazily, checking again while holding the class lock so that two
     * threads arriving together do not each build one.
     */
    public static MikaAuthorization getSingleInstance() {
        if (instance == null) {
            synchronized (MikaAuthorization.class) {
                if (instance == null) {
                    instance = new MikaAuthorization();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the request executeAuthorize sends: 1 (account) is the default, and any other value
     * is treated as mobile login.
     */
    private int authorizeType = 1;

    public static final int AUTHORIZE_TYPE_ACCOUNT = 1;

    public static final int AUTHORIZE_TYPE_MOBILE = 2;

    public static final int AUTHORIZE_ERROR_WX_DATA = -100;

    public static final int GET_VERIFY_CODE_FROM_RESET_LOGIN = 2;

    public static final int GET_VERIFY_CODE_FROM_SUBMIT_APTITUDE = 4;

    public static final int AUTH_TYPE_NORMAL = 0;

    public static final int AUTH_TYPE_THIRD_WX = 1;

    @Override
    protected void executeAuthorize(Activity activity, final IAuthorizeCallback callback) {

        ((TGActionBarActivity) activity).showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        Call<UserAuthorizeData> call;
        if (authorizeType == AUTHORIZE_TYPE_ACCOUNT) {
            param.put("username", account);
            param.put("password", password);
            JSONObject jsonObject = new JSONObject(param);
            RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(MikaService.class).loginByAccount(requestBody);

        } else {
            param.put("mobile", account);
            param.put("code", password);
            JSONObject jsonObject = new JSONObject(param);
            RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(MikaService.class).loginByMobile(requestBody);
        }

        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
                    @Override
                    public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData result) {
                        LOG.i("[Method:executeAuthorize:onLoadSuccess]");
                        // The session is stored only for a non-empty token, but the fill-info flag
                        // is saved and success is reported in either case.
                        if (!TextUtils.isEmpty(result.getAccessToken())) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setId(result.getUserId());
                            saveUserInfo(activity, userInfo);
                            saveAccessToken(activity, result.getAccessToken());
                            saveTokenType(activity, result.getTokenType());
                        }
                        saveIsFillUserInfo(activity, result.getIsFillInfo());
                        if (callback != null) {
                            SampleAuthorizeResult<UserAuthorizeData> authorizeResult = new SampleAuthorizeResult<UserAuthorizeData>();
                            authorizeResult.setResult(result);
                            callback.onAuthorizeSuccess(authorizeResult);
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message, Response<UserAuthorizeData> response) {
                        super.onRequestError(code, message, response);
                        if (callback != null) {
                            LOG.i("[Method:onRequestError:login failed]");
                            // The same server message is passed as both text arguments.
                            callback.onAuthorizeError(code, message, message);
                        }
                    }
                }
        );
    }

    /**
     * Null or empty input stores an empty string, so the key is always written and any earlier
     * type is replaced.
     */
    public static void saveTokenType(Context context, String tokenType) {
        if (!TextUtils.isEmpty(tokenType)) {
            Preferences.save(context, "authorizer_data", TOKEN_TYPE_KEY, tokenType);
        } else {
            Preferences.save(context, "authorizer_data", TOKEN_TYPE_KEY, "");
        }
    }

    /**
     * Returns the stored type, or an empty string when none is stored; it never returns null.
     */
    public static String getTokenType(Context context) {
        String token = Preferences.read(context, "authorizer_data", TOKEN_TYPE_KEY, "");
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            return "";
        }
    }

    @Override
    protected void executeLogout(Activity activity, final ILogoutCallback callback) {
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson("");
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).logout(requestBody);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<Result>(activity) {

            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                if (callback != null) {
                    callback.onLogoutSuccess();
                }
                MikaAuthorization.cleanAccount(activity);
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                MikaAuthorization.cleanAccount(activity);
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                super.onFailure(call, t);
                MikaAuthorization.cleanAccount(activity);
            }
        });
    }

    @Override
    public void register(final Activity activity, String account, final String password,
                         final IRegisterCallback callback, final Object... args) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", args[1]);
        param.put("verifyCode", args[2]);
        param.put("userRole", args[0]);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).register(requestBody);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {

            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData result) {
                if (result != null) {
                    LOG.i("[Method:register:onLoadSuccess]");
                    // The data field of the response is passed on as the pwd extra.
                    signUpSuccessActivity(activity, String.valueOf(args[1]), result.data);

                }
            }

            @Override
            public void onRequestError(int code, String message, Response<UserAuthorizeData> response) {
                super.onRequestError(code, message, response);
                if (callback != null) {
                    callback.onRegisterError(code, message);
                }
            }
        });
    }

    /**
     * Starts the success screen and finishes the current one only when context is an Activity; any
     * other context is ignored.
     */
    public static void signUpSuccessActivity(Context context, String mobile, String pwd) {
        Intent intent = new Intent();
        intent.setClass(context, SignUpSuccessActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pwd", pwd);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Posts the code with method verificate as form fields. The callback receives only non-null
     * successful results, and errors are left to SimpleCallback's default handling.
     */
    public void verify(final Activity activity, String verifyCode,
                       final IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).verify(MikaService.METHOD_VERIFICATE, verifyCode);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<Result>(activity) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                if (data != null) {
                    callback.onSuccess(data);
                }
            }


        });
    }

    /**
     * The given string is placed in the url path as the mobile number, and the response, which is
     * a Result subtype, is handed to onSuccess.
     */
    public void getVerifyCode(Activity activity, String string,
                              final IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).getVerifyCode(string);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData data) {
                if (data != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Same as getVerifyCode, but sent to the register path of the SMS code endpoint.
     */
    public void getRegisterVerifyCode(Activity activity, String string,
                                      final IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).getRegisterVerifyCode(string);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData data) {
                if (data != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    public static UserInfo getUserInfo(Context context) {
        return (UserInfo) TGAuthorization.getUserInfo(context);
    }

    /**
     * Any non-zero value is stored as true; for example 2 gives true and 0 gives false.
     */
    public static void saveIsFillUserInfo(Context context, int isFillInfo) {
        boolean val = isFillInfo == 0 ? false : true;
        Preferences.save(context, "authorizer_data", IS_FILL_INFO, val);
    }

    public static boolean isFillUserInfo(Context context) {
        boolean isFillInfo = true;
        return isFillInfo;
    }

    /**
     * Resets both sets of stored data, the inherited token and user info and this class's fill
     * flag, and then drops all cookies held by CookiesManager.
     */
    public static void cleanAccount(Context context) {
        saveAccessToken(context, null);
        saveUserInfo(context, null);
        saveIsFillUserInfo(context, 0);
        CookiesManager.getInstance().clearCookies();
    }

    @Override
    public boolean checkHasAuthorized(Context context) {
        return (getUserInfo(context) != null && !TextUtils.isEmpty(getAccessToken(context)));
    }

    /**
     * Accepts 6 to 16 characters inclusive. For example, a length of 5 or 17 shows a toast and
     * returns false, and a null password throws NullPointerException.
     */
    public static boolean checkPasswordValid(Context context, String password) {
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(context, R.string.password_invalid);
            return false;
        }
        return true;
    }


    /**
     * Builds a new Gson for each call and maps the JSON straight onto UserAuthorizeData.
     */
    public UserAuthorizeData parseJson(String jsonStr) {
        Gson gson = new Gson();
        Type jsonType = new TypeToken<UserAuthorizeData>() {
        }.getType();
        return gson.fromJson(jsonStr, jsonType);
    }

    public int getAuthorizeType() {
        return authorizeType;
    }

    public void setAuthorizeType(int authorizeType) {
        this.authorizeType = authorizeType;
    }

    /**
     * context must be an Activity, because confirming casts it to start SignUpActivity with
     * request code 201.
     */
    public static void showRegisterDialog(final Context context) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDescription(context.getResources().getString(R.string.mobile_not_register));
        confirmDialog.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                confirmDialog.dismiss();
                Intent intent = new Intent(context, SignUpActivity.class);
                ((Activity) context).startActivityForResult(intent, 201);
                ((Activity) context).overridePendingTransition(R.anim.tiger_anim_enter, R.anim.tiger_anim_exit);

            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();

            }
        });
        confirmDialog.show();
    }

    /**
     * Always clears the account first. From LoginActivity it stops there. Otherwise it finishes
     * every activity and starts MainActivity, but only when context is an Activity.
     */
    public static void reLogin(Context context) {
        cleanAccount(context);
        if (context instanceof LoginActivity) {
            return;
        } else {
            TGApplicationProxy.finishAllActivity();
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens MainActivity without finishing the caller, and does nothing for a context that is not
     * an Activity.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
        }
    }


}
