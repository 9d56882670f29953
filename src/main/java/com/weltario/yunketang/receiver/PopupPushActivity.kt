/*
 * Handles a tapped push notification by starting the main screen, posting the notification's "url"
 * extra to a live event and closing itself; any later resume also closes it.
 */
package com.weltario.yunketang.receiver

import android.util.Log

import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.weltario.school.module.main.MainActivity
import com.weltario.school.receiver.MyMessageReceiver

class PopupPushActivity : AndroidPopupActivity() {

    var flag: Int = 0

    override fun onResume() {
        super.onResume()
        // The first resume only raises flag from 0 to 1; every later resume finishes.
        if (flag >= 1) {
            finish()
        }
        flag++

    }

    override fun onSysNoticeOpened(title: String, summary: String, extMap: MutableMap<String, String>) {
        Log.d("xxx", "OnMiPushSysNoticeOpened, title: $title, content: $summary, extMap: $extMap")
        MainActivity.start()
        MyMessageReceiver.mPushLiveEvent.postValue(extMap["url"])
        finish()
    }
}
