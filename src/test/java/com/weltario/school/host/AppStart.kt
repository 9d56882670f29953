package com.weltario.school.host

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.weltario.school.R
import com.weltario.school.module.launcher.LauncherActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not part of the test run): starts the stub server, points the app at it, runs
 * LauncherActivity under Robolectric as a user would and prints the visible texts of every screen it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        show("LauncherActivity", launcher.window.decorView)
        waitUntil { launcher.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        if (dialog != null) {
            show("UserAgreementDialogFragment", dialog.window!!.decorView)
            dialog.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
            println("(ticked the box, tapped 我同意)")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        while (startNext()?.also { show(it.javaClass.simpleName, it.window.decorView) } != null) Unit
    }

    private fun show(screen: String, root: View) {
        println("== $screen ==")
        texts(root).forEach { println("  ${it.replace('\n', ' ')}") }
        val png = File("target/screens/$screen.png").apply { parentFile.mkdirs() }
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        png.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${png.path})")
    }
}
