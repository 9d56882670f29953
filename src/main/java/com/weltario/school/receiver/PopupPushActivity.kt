/*
 * Opens the main screen when a pushed system notice is tapped, posts the notice's "url" extra to
 * MyMessageReceiver.mPushLiveEvent, then closes itself.
 */
package com.weltario.school.receiver

import android.util.Log
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.weltario.school.module.main.MainActivity

class PopupPushActivity : AndroidPopupActivity() {

    var flag = 0

    override fun onResume() {
        super.onResume()
        // The first resume only raises flag to 1, and any later resume finishes the screen at
        // once.
        if (flag >= 1) {
            finish()
        }
        flag++
    }

    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        Log.d("xxx", "OnMiPushSysNoticeOpened, title: $title, content: $summary, extMap: $extMap")
        MainActivity.start()
        // A notice without a "url" key posts null.
        MyMessageReceiver.mPushLiveEvent.postValue(extMap["url"])
        finish()
    }

}
