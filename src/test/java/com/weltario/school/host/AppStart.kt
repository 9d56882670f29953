package com.weltario.school.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.weltario.school.module.launcher.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import stubserver.StubServer

/**
 * The README's start command (not part of the test run): starts the stub server, points the app at it, runs
 * LauncherActivity under Robolectric as a user would and prints the visible texts of every screen it reaches.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = StubServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            show("LauncherActivity", launcher.window.decorView)
            waitFor { launcher.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            if (dialog != null) {
                show("UserAgreementDialogFragment", dialog.window!!.decorView)
                dialog.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
                println("(ticked the box, tapped 我同意)")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idle()
            }
            var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, next).setup().get()
                idle()
                show(cls.simpleName, activity.window.decorView)
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idle()
        }
    }

    private fun show(screen: String, root: View) {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString().replace('\n', ' ')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("== $screen ==")
        texts.forEach { println("  $it") }
        val png = File("target/screens/$screen.png").apply { parentFile.mkdirs() }
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        png.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${png.path})")
    }
}
