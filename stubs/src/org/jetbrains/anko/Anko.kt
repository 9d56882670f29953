// Stand-in for Anko Commons (org.jetbrains.anko:anko-commons, not served here): the four helpers
// the app calls, with Anko's behaviour (UI work on the main thread, toasts, dimension lookup and a
// background task).
@file:JvmName("AnkoStandIn")

package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [f] now when on the main thread, else posts it to the main thread. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else mainHandler.post { f() }
}

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

/** Runs [task] on a background thread; a throwable it raises goes to [exceptionHandler]. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}
