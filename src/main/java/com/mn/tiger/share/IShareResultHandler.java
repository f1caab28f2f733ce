package com.mn.tiger.share;

/**
 * 分享结果回调
 * @param <T> 分享结果类型
 */
public interface IShareResultHandler<T> {
    /**
     * WeChatSharePlugin calls at most one of these three for each share.
     */
    void onShareSuccess(T result);

    void onShareCancel(T result);

    void onShareFailed(T result);
}
