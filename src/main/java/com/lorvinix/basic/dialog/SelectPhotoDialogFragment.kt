/*
 * Shows a two-item chooser that gets a photo from the camera or from an image picker, and hands
 * the resulting file to a listener. Each choice starts an activity for result under one of the
 * three request codes. onActivityResult routes each code, compresses the image into cameraFile,
 * and then either runs cropPhoto, whose result comes back under REQUEST_PICTURE_CUT, or goes
 * straight to onSuccess. cameraFile carries the current image through these steps, and cropFile
 * holds the crop target until the crop result arrives.
 */
package com.lorvinix.basic.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.fragment.app.DialogFragment

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lorvinix.basic.extensions.compressImage
import com.lorvinix.basic.extensions.longToast
import com.lorvinix.basic.extensions.toGrantUri
import com.lorvinix.basic.extensions.toast
import com.lorvinix.basic.extensions.filePath
import com.lorvinix.basic.utils.L
import com.lorvinix.basic.utils.Utils

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.UUID

import org.jetbrains.anko.doAsync

/**
 * 照片选择窗口
 */
class SelectPhotoDialogFragment : DialogFragment() {

    companion object {
        /**
         * These codes tell the three results apart in onActivityResult.
         */
        const val CAMERA_REQUEST_CODE = 200
        const val ALBUM_REQUEST_CODE = 201
        const val REQUEST_PICTURE_CUT = 202
        private const val ARG_IS_CROP = "arg_is_crop"
        /**
         * The crop flag goes into the fragment arguments rather than a field, so it is kept when
         * the framework recreates the fragment.
         */
        fun newInstance(isCrop: Boolean = false): SelectPhotoDialogFragment {
            val args = Bundle()
            args.putBoolean(ARG_IS_CROP, isCrop)
            return SelectPhotoDialogFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Receives the final image file in onSuccess, and is cleared in onDestroy.
     */
    private var mOnBackListener: ((File) -> Unit)? = null
    /**
     * Holds the camera target first, then the compressed taken or picked image, and finally the
     * crop output if there is one.
     */
    private var cameraFile: File? = null
    private var cropFile: File? = null
    /**
     * Read on first access; with no arguments, no crop is done.
     */
    private val isCrop: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_CROP) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            // Index 0 is the camera item; any other index opens the album.
            setItems(arrayOf("拍照", "相册")) { di, i ->
                // Keep the dialog from closing on click, then let it close again after a short delay
                try {
                    // The field is looked up on the superclass of the dialog's class; if the
                    // lookup or set throws, the trace is printed and the selection still goes
                    // ahead.
                    val field = di.javaClass.superclass?.getDeclaredField("mShowing")
                    field?.isAccessible = true
                    field?.set(di, false)
                    // After 300 ms on a background thread, the flag is set back to true.
                    this@SelectPhotoDialogFragment.doAsync {
                        Thread.sleep(300)
                        field?.set(di, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (i == 0) {
                    // Only the camera path asks for a runtime permission; the album path starts
                    // its picker directly.
                    XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                                    takePhoto()
                                }

                                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                                    super.onDenied(permissions, never)
                                    longToast("请设置拍照权限")
                                }
                            })
                } else {
                    choosePhoto()
                }
            }
        }.create()
    }

    // 拍照
    private fun takePhoto() {
        val cameraFilePath = File(Utils.app.externalCacheDir, Environment.DIRECTORY_PICTURES)
        // mkdirs returns false when the folder already exists, so this fails only if no directory
        // is there afterwards; for example, an existing folder gives false, exists true and
        // isDirectory true, and the method carries on.
        if (!cameraFilePath.mkdirs() && (!cameraFilePath.exists() || !cameraFilePath.isDirectory)) {
            toast("读取内存卡出错")
            return
        }
        // A random UUID name gives each capture a new file.
        cameraFile = File(cameraFilePath, "${UUID.randomUUID()}.jpg")
        val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFile!!.toGrantUri()) //EXTRA_OUTPUT配置表示拍照后的图片保持到该文件中
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    // 选择照片
    private fun choosePhoto() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, ALBUM_REQUEST_CODE)
    }

    // 裁剪照片
    private fun cropPhoto() {
        // The crop output is a fresh file in the shared Pictures folder, stored in cropFile so the
        // REQUEST_PICTURE_CUT branch can pick it up.
        val outputFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "${UUID.randomUUID()}.jpg")
        cropFile = outputFile
        val outputUri: Uri = Uri.fromFile(outputFile)
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The crop input is cameraFile, whichever source filled it.
        intent.setDataAndType(cameraFile?.toGrantUri(), "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1) // 宽高的比例
        intent.putExtra("aspectY", 1)
        // Aspect 1:1 and 320 by 320 output; return-data false means the image is written to
        // EXTRA_OUTPUT rather than returned in the result intent.
        intent.putExtra("outputX", 320)
        intent.putExtra("outputY", 320)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, REQUEST_PICTURE_CUT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancel from any of the three activities leaves cameraFile unchanged and keeps the
        // dialog open.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    cameraFile = cameraFile?.compressImage()
                    if (isCrop) {
                        cropPhoto()
                    } else {
                        onSuccess()
                    }
                }
            }

            ALBUM_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If the intent, its Uri or the resolved path is null, nothing happens and the
                    // dialog stays open.
                    intent?.let { data ->
                        (data.data?.filePath)?.let { path ->
                            cameraFile = File(path).compressImage()
                            if (isCrop) {
                                cropPhoto()
                            } else {
                                onSuccess()
                            }
                        }
                    }
                }
            }

            REQUEST_PICTURE_CUT -> {
                // Reached for any result other than cancel; it falls back to the uncropped image
                // when cropFile is null.
                cameraFile = cropFile ?: cameraFile
                onSuccess()
            }
        }
    }

    /**
     * Requires cameraFile to be set; it logs the path, passes the file to the listener and then
     * closes the dialog.
     */
    private fun onSuccess() {
        L.d(cameraFile?.absolutePath)
        mOnBackListener?.invoke(cameraFile!!)
        dismiss()
    }

    fun setOnBackListener(listener: (file: File) -> Unit) {
        mOnBackListener = listener
    }

    /**
     * Clearing the listener drops the fragment's reference to the caller's lambda.
     */
    override fun onDestroy() {
        super.onDestroy()
        mOnBackListener = null
        disposable = null
    }

    private var disposable: Disposable? = null

}
