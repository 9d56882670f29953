// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served here): the
// answer to a masked-number prefetch.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
