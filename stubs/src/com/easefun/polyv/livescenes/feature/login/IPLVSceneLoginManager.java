// Stand-in for the Polyv live scenes SDK (net.polyv.android, not served here): the login answer.
package com.easefun.polyv.livescenes.feature.login;

public interface IPLVSceneLoginManager {
    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String msg, Throwable throwable);
    }
}
