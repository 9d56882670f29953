package com.weltario.school.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvinix.basic.livedata.SingleLiveEvent
import com.lorvinix.basic.utils.L
import com.weltario.school.module.main.MainActivity
import org.json.JSONObject

/**
 * Receives opened push notifications. The extras are those of the push stand-in's notification
 * ("title", "summary" and "ext", a JSON object of strings); like PopupPushActivity, an opened
 * notification brings up the main screen and posts its "url" to mPushLiveEvent, which MainFragment
 * routes.
 */
class MyMessageReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Links of opened notifications; MainFragment observes it and opens the matching screen,
         * once per notification.
         */
        val mPushLiveEvent = SingleLiveEvent<String?>()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("title")
        val ext = intent.getStringExtra("ext")
        L.d("onNotificationOpened, title: $title, ext: $ext")
        // A missing or malformed ext gives no url, as a missing "url" entry does.
        val url = try {
            JSONObject(ext ?: "").optString("url").ifEmpty { null }
        } catch (e: Exception) {
            null
        }
        MainActivity.start()
        mPushLiveEvent.postValue(url)
    }
}
