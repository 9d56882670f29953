/*
 * Keeps one process-wide MvvmApplication reference and offers helpers that build Intents to dial,
 * share text or files, open files and URLs, and copy text to the clipboard. init must run before
 * app or getApp is read, otherwise getApp throws a RuntimeException. copyToClipboard's
 * confirmation toast also goes through that stored reference, so it is skipped when init was never
 * called. Helpers taking a nullable Context do nothing when it is null.
 */
package com.lorvinix.basic.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lorvinix.basic.base.MvvmApplication
import com.lorvinix.basic.extensions.getMIMEType
import java.io.File
import org.jetbrains.anko.toast

/**
 * The object holds an application Context in a static field, which lint would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
object Utils {
    private var instance: MvvmApplication? = null

    val app: MvvmApplication
        /**
         * Without this name, the property getter would compile to getApp() and clash with the
         * getApp() method on the JVM.
         */
        @JvmName("app") get() = getApp()

    fun init(application: MvvmApplication) {
        instance = application
    }

    fun getApp(): MvvmApplication {
        if (instance == null) {
            throw RuntimeException("Utils::Init::Invoke init(context) first!")
        }
        return instance!!
    }

    /**
     * 调用拨号器，选中传入的号码
     *
     * @param context
     * @param tel
     */
    fun startDial(context: Context?, tel: String?) {
        // ACTION_DIAL only fills in the dialer and places no call; a null tel becomes the text
        // "null" in the URI.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel"))
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }

    /**
     * 分享
     *
     * @param context
     * @param text 分享的内容
     */
    fun share(context: Context?, text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        context?.startActivity(Intent.createChooser(intent, "分享到"))
    }

    /**
     * 分享文件
     *
     * @param context
     * @param filePath 分享文件的路径
     */
    fun shareFile(context: Context, filePath: String) {
        checkFileUriExposure()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = Uri.fromFile(File(filePath))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            context.startActivity(Intent.createChooser(intent, "分享文件"))
        } catch (e: Exception) {
            Toast.makeText(context, "找不到打开此文件的应用！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 打开文件
     *
     * @param path 文件地址
     */
    fun openFile(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared by the app; this call sits outside the try, so its exceptions reach the
            // caller.
            val contentUri: Uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", File(path)
            )
            // The grant flags let the receiving app read and write the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(contentUri, File(path).getMIMEType())
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(path))
            intent.setDataAndType(Uri.fromFile(File(path)), File(path).getMIMEType())
        }
        // startActivity throws when no app can handle the Intent, and the catch turns that into a
        // toast.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "找不到打开此文件的应用！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 检测文件地址暴露问题, (file://format)
     */
    private fun checkFileUriExposure() {
        val builder =  StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * 复制到粘贴板
     * @param context
     * @param text 需要复制的文本
     */
    fun copyToClipboard(context: Context?, text: String) {
        // The safe cast returns early when context is null or the service is not a
        // ClipboardManager.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clipData = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clipData)
        instance?.toast("已复制到系统粘贴板")
    }

    fun openInBrowser(context: Context?, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // The chooser lists the matching apps even when a default browser is set.
        context?.startActivity(Intent.createChooser(intent, "请选择浏览器"))
    }
}
