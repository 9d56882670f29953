/*
 * Signs in by scanning the notice's QR code from the home tab, then checks that a second sign-in
 * is refused. scan opens the sign-in page and taps its button. It answers the scanner activity
 * with RESULT_OK and the sign-in URL as codedContent, then waits for a success or failure dialog.
 * Dialogs left by the first scan are dismissed before the second, so the dialog found comes from
 * the new scan.
 */
package com.weltario.school.module.main.home.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.weltario.school.R
import com.weltario.school.host.AppTest
import com.weltario.school.module.main.MainActivity
import com.weltario.school.module.main.home.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeSignInTest : AppTest() {

    /**
     * Returns the given fragments first and then all their descendants, so the whole tree is
     * searched.
     */
    private fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }

    @Test
    fun scansTheNoticesQrCodeToSignIn() {
        login()
        val activity = start(MainActivity::class.java)
        val home = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first { it is HomeFragment }
        val ivSignIn = home.requireView().findViewById<View>(R.id.ivSignIn)
        // Waits for the sign-in icon to turn visible before it is tapped.
        assertTrue(waitUntil { ivSignIn.visibility == View.VISIBLE })

        fun scan(): List<Fragment> {
            ivSignIn.performClick()
            idle()
            val page = all(home.childFragmentManager.fragments).first { it is HomeSignInChildFragment && it.isResumed }
            page.requireView().findViewById<View>(R.id.btnSignIn).performClick()
            // Takes the intent that was started for a result, so the answer is delivered back to
            // that request.
            val scanner = shadowOf(activity).nextStartedActivityForResult.intent
            // the scanner reads the code on the lectern: the sign-in URL
            shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK,
                Intent().putExtra("codedContent", server.baseUrl() + "api/course/v3/courseface/signIn"))
            // The result is not asserted here; the caller checks which dialog type is present.
            waitUntil { all(home.childFragmentManager.fragments).any { it is HomeSignInResultDialogFragment || it is HomeSignInResultFailDialogFragment } }
            return all(home.childFragmentManager.fragments)
        }
        assertTrue(scan().any { it is HomeSignInResultDialogFragment })
        // signing in twice is refused by the server
        home.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
        idle()
        assertTrue(scan().any { it is HomeSignInResultFailDialogFragment })
    }
}
