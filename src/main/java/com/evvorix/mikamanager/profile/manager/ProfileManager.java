/*
 * Static helpers that build a ProfileService call through XTRetrofit and pass it to the caller's
 * enqueue, which delivers the result to the given SimpleCallback. Each helper casts its Activity
 * or Context to TGActionBarActivity. If the caller is any other kind, a ClassCastException is
 * thrown after the call is built but before it is enqueued, so no request goes out.
 */
package com.evvorix.mikamanager.profile.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.authorise.UserInfoWrapper;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;

import java.util.HashMap;

import retrofit2.Call;

public class ProfileManager {

    public static void getCurrentUserInfo(Activity activity, int userId, SimpleCallback<UserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "userInfo");
        // A userId of zero or less leaves the key out, so the server sees only method=userInfo;
        // userId 42 adds userId=42 to the query.
        if (userId > 0)
            params.put("userId", userId + "");
        Call<UserInfo> call = XTRetrofit.getTargetService(ProfileService.class).getCurrentUserInfo(params);
        ((TGActionBarActivity) activity).enqueue(call, callback);

    }

    public static void getOtherUserInfo(Activity activity, int userId, String requestUserId, SimpleCallback<UserInfoWrapper> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("v", "2");
        if (userId > 0)
            params.put("userId", userId + "");
        // A null or empty requestUserId is omitted rather than sent as an empty parameter.
        if (!TextUtils.isEmpty(requestUserId))
            params.put("requestUserId", requestUserId);
        Call<UserInfoWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getOtherUserInfo(params);
        ((TGActionBarActivity) activity).enqueue(call, callback);
    }

    public static void onFollowUser(Context context, int followUserId, SimpleCallback<Result> callback) {
        // Following and unfollowing post the same field names to the same user/follow endpoint.
        // The literal passed as the method field, "doFollow" here and "cancleFollow" below, is the
        // only difference between the two requests.
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).onFollowUser("doFollow", followUserId);
        ((TGActionBarActivity) context).enqueue(call, callback);
    }

    public static void unFollowUser(Context context, int unFollowUserId, SimpleCallback<Result> callback) {
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).unFollowUser("cancleFollow", unFollowUserId);
        ((TGActionBarActivity) context).enqueue(call, callback);
    }
}
