/*
 * Shared Retrofit callback for Result replies: it decides whether a reply is an error, turns error
 * codes into toasts or a new login, and hides the loading dialog when a request ends. When a proxy
 * callback is given, all three hooks hand the call to it instead. Subclasses only supply
 * onRequestSuccess.
 */
package com.evvorix.mikamanager.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGCallback;
import com.mn.tiger.utility.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SimpleCallback<T extends Result> extends TGCallback<T> {

	/**
	 * When non-null, this delegate replaces the handling in hasError, onRequestError and
	 * onRequestOver, so no toast or dialog dismissal happens here.
	 */
	private TGCallback<T> callbackProxy;
	public SimpleCallback(Context context) {
		super(context);
	}

	public SimpleCallback(Context context, TGCallback<T> callbackProxy) {
		this(context);
		this.callbackProxy = callbackProxy;
	}

	@Override
	public boolean hasError(Call<T> call, Response<T> response) {
		if (callbackProxy != null) {
			return callbackProxy.hasError(call, response);
		} else {
			// The code check runs before the base check, so an HTTP 200 whose body code is 1 still
			// counts as an error.
			if (isResponseHasError(call, response)) {
				return true;
			}
			return super.hasError(call, response);
		}
	}

	@Override
	public void onRequestError(int httpCode, String message, Response<T> response) {
		if (callbackProxy != null) {
			callbackProxy.onRequestError(httpCode, message, response);
		} else {
			if (response != null) {
				// Without a parsed body only the HTTP status can be shown, e.g. a 404 with message
				// Not Found toasts Error 404 : Not Found.
				if (response.body() == null) {
					int code = response.code();
					ToastUtils.showToast(getContext(), "Error " + response.code() + " : "
							+ response.message());
				} else {
					// Branches are tried in order: 701 toasts any server message and logs in
					// again, 205 logs in again silently, the listed failure codes toast a
					// non-empty message, and otherwise a result of fail toasts.
					if(response.body().code == Result.RESULT_CODE_FAILD_701){
						//Token 过期，从新登录
						if (!TextUtils.isEmpty(response.body().msg)) {

							ToastUtils.showToast(getContext(), response.body().msg);
						}
						MikaAuthorization.reLogin(getContext());

					}else if(response.body().code == Result.RESULT_CODE_RELOGIN_205){
						MikaAuthorization.reLogin(getContext());
					}else if ((response.body().code == Result.RESULT_CODE_FAILD_500
								|| response.body().code == Result.RESULT_CODE_FAILD_600
							    || response.body().code == Result.RESULT_CODE_FAILD_607
							    || response.body().code == Result.RESULT_CODE_FAILD_608
							    || response.body().code == Result.RESULT_CODE_FAILED)
							&& !TextUtils.isEmpty(response.body().msg)) {
						//错误信息
						ToastUtils.showToast(getContext(), response.body().msg);
					} else if (response.body().result.equals(Result.FAILED)) {
						// The fail branch toasts only when the callback holds an Activity context.
						if (getContext() instanceof Activity) {
							ToastUtils.showToast(getContext(), response.body().msg);
						}
					}
				}
			}
		}
	}

	@Override
	public void onRequestOver(Call<T> call) {
		if (callbackProxy != null) {
			callbackProxy.onRequestOver(call);
		} else {
			// Base cleanup runs first, then the loading dialog closes; with a proxy neither
			// happens.
			super.onRequestOver(call);
			dismissLoadingBar();
		}
	}

	protected void dismissLoadingBar() {
		if (getContext() instanceof TGActionBarActivity) {
			((TGActionBarActivity) getContext()).dismissLoadingDialog();
		}
	}

	public static SimpleCallback<Result> newVoidCallback(Context context) {
		return new SimpleCallback<Result>(context) {
			@Override
			public void onRequestSuccess(Response<Result> response, Result result) {
			}
		};
	}

	public static SimpleCallback<Result> newVoidCallback() {
		return new SimpleCallback<Result>(TGApplicationProxy.getApplication()) {
			@Override
			public void onRequestSuccess(Response<Result> response, Result result) {
			}
		};
	}

	public static <T extends Result> SimpleCallback<T> newDefaultCallback(Class<T> clazz) {
		return new SimpleCallback<T>(TGApplicationProxy.getApplication()) {
			@Override
			public void onRequestSuccess(Response<T> response, T result) {
			}
		};
	}

	public static <T extends Result> SimpleCallback<T> newDefaultCallback(Context context,
                                                                          Class<T> clazz) {
		return new SimpleCallback<T>(context) {
			@Override
			public void onRequestSuccess(Response<T> response, T result) {
			}
		};
	}

	/**
	 * Because && binds tighter than ||, the reply is an error when it or its body is missing, or
	 * when its code is neither 0 nor 202; e.g. code 202 passes, code 1 or 500 fails.
	 */
	public static <T extends Result> boolean isResponseHasError(Call<T> call, Response<T> response) {
		return response == null ||
						response.body() == null ||
						TextUtils.isEmpty(response.body().code + "") ||
						response.body().code != Result.RESULT_CODE_SUCCESS &&
										Result.RESULT_CODE_DIALOG_202 != response.body().code;

	}
}
