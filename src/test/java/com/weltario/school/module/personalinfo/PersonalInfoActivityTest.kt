/*
 * Drives the personal info screen through its edit paths: text rows edited in input dialogs, the
 * sex and address pickers, an avatar picked from the album and cropped, and WeChat binding. Each
 * test logs in, starts PersonalInfoActivity and checks the outcome both on screen
 * (XItemView.contentString, toasts, dialogs) and in UserAccountManger.user. Dialogs are reached
 * through ShadowDialog.getLatestDialog, so each step must open its dialog before the next lookup.
 */
package com.weltario.school.module.personalinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import coil.memory.MemoryCache
import coil.memory.ViewTargetRequestManager
import com.weltario.school.R
import com.weltario.school.common.UserAccountManger
import com.weltario.school.host.AppTest
import com.weltario.school.module.loginother.weChatAnswers
import com.lorvinix.basic.widget.XItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class PersonalInfoActivityTest : AppTest() {

    companion object {
        /** As on a device, Retrofit hands enqueue() callbacks (the avatar upload's) to the main thread only on "Dalvik". */
        @JvmStatic @BeforeClass
        fun likeADevice() { System.setProperty("java.vm.name", "Dalvik") }
    }

    /**
     * Casts the latest dialog to the AppCompat AlertDialog. If the latest dialog is of another
     * type, the cast throws ClassCastException.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     * The address picker's list is read this way, from the dialog window's decor view, rather than
     * through AlertDialog.listView.
     */
    private fun listView(v: View): ListView? = v as? ListView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listView(g.getChildAt(it)) } }

    /** Types into the input dialog of a row and taps 确定; the toast it leads to. */
    private fun input(activity: Activity, row: Int, text: String): String? {
        // Cleared first, so a toast left over from an earlier input call cannot satisfy the wait
        // below.
        ShadowToast.reset()
        activity.findViewById<View>(row).performClick()
        // alert() is called twice. Both calls return the dialog that the row's click opened, as
        // long as no other dialog shows in between.
        alert().findViewById<EditText>(R.id.etInput)!!.setText(text)
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The result of the wait is ignored. If no toast comes, the method returns null and the
        // caller's assertEquals fails instead.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun editsNicknameSexAndAddress() {
        login()
        val activity = start(PersonalInfoActivity::class.java)
        fun row(id: Int): String {
            // Runs the main looper 100 ms ahead before reading, so the row shows the value after
            // the user change has been bound.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the binding's next frame
            return activity.findViewById<XItemView>(id).contentString
        }
        assertEquals(UserAccountManger.user!!.nickName, row(R.id.vNickname))

        assertEquals("用户信息更新成功", input(activity, R.id.vNickname, "小明同学"))
        assertEquals("小明同学", row(R.id.vNickname))

        activity.findViewById<View>(R.id.vSex).performClick()
        // Item position 2 of the sex list. The wait below expects it to store gender 2.
        alert().listView.performItemClick(null, 2, 2)
        assertTrue(waitUntil { UserAccountManger.user!!.gender == 2 })

        activity.findViewById<View>(R.id.vAddress).performClick()
        // Lets the address dialog open before the loop searches its window.
        idle()
        for (name in listOf("中国", "浙江省", "宁波市")) {
            // Looked up again on each pass from the latest dialog, because after a pick the next
            // level's items (province, then city) may be in a new list. The wait covers those
            // items loading.
            val list = listView(alert().window!!.decorView)!!
            assertTrue(waitUntil { (0 until list.adapter.count).any { list.adapter.getItem(it) == name } })
            list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0)
        }
        // The three picks are joined with '-' and stored in the user's language field.
        assertTrue(waitUntil { UserAccountManger.user!!.language == "中国-浙江省-宁波市" })
    }

    @Test
    fun nicknameAndEmailChecks() {
        login()
        val activity = start(PersonalInfoActivity::class.java)
        // An empty nickname, an empty email and an email without @ are each rejected with their
        // own toast. Only the valid address leads to the success toast and changes userEmail.
        assertEquals("请输入昵称", input(activity, R.id.vNickname, ""))
        assertEquals("请输入邮箱", input(activity, R.id.vEmail, ""))
        assertEquals("邮箱格式错误", input(activity, R.id.vEmail, "student01.example.com"))
        assertEquals("用户信息更新成功", input(activity, R.id.vEmail, "new@school.example"))
        assertEquals("new@school.example", UserAccountManger.user!!.userEmail)
    }

    @Test
    fun uploadsAnAvatarFromTheAlbum() {
        login()
        val activity = start(PersonalInfoActivity::class.java)
        activity.findViewById<View>(R.id.flPortrait).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1) // 相册
        // the album answers with a picture, then the crop screen writes its output and answers done
        val picture = File(activity.cacheDir, "picked.png")
        // Copies a sample PNG from the stub data in the working directory, so the picked picture
        // is a real image file.
        File("stubs/server/data/files/avatar_1002.png").copyTo(picture, true)
        // Answers the album request started by the click with the picture's file Uri.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // Writes the picture to the path that the crop intent asked for in EXTRA_OUTPUT, creating
        // its folders, as a crop screen would.
        picture.copyTo(File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).apply { parentFile!!.mkdirs() }, true)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent())
        // After the upload, avatarUrl must point under the server's oss/hnInfo/1001/ path.
        assertTrue(waitUntil { UserAccountManger.user!!.avatarUrl.startsWith(server.baseUrl() + "oss/hnInfo/1001/") })
        // the portrait shows the new object, loaded from the OSS host
        val portrait = activity.findViewById<ViewGroup>(R.id.flPortrait).getChildAt(1)
        assertTrue(waitUntil {
            // Reads Coil's request manager, which is stored as a tag on the portrait view. The
            // metadata of its last request gives the memory cache key, and the key's base is
            // compared with the new avatarUrl to show the image shown came from that URL.
            val shown = (portrait.getTag(coil.base.R.id.coil_request_manager) as ViewTargetRequestManager?)?.metadata
            (shown?.memoryCacheKey as? MemoryCache.Key.Complex)?.base == UserAccountManger.user!!.avatarUrl
        })
    }

    @Test
    fun bindsWeChat() {
        login()
        val activity = start(PersonalInfoActivity::class.java)
        assertEquals("未绑定", activity.findViewById<XItemView>(R.id.vWx).contentString)
        activity.findViewById<View>(R.id.vWx).performClick()
        // Supplies the WeChat auth code wx-code-bound. The waits below expect openid o-wx-1001 and
        // the row text 已绑定.
        weChatAnswers("wx-code-bound")
        assertTrue(waitUntil { UserAccountManger.user!!.openid == "o-wx-1001" })
        assertTrue(waitUntil { activity.findViewById<XItemView>(R.id.vWx).contentString == "已绑定" })
        // bound now: tapping again asks before rebinding
        activity.findViewById<View>(R.id.vWx).performClick()
        assertTrue(texts(alert().window!!.decorView).contains("是否重新绑定微信?"))
    }
}
