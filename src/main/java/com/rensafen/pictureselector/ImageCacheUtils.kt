/*
 * Fetches an image through Glide's download path and returns the local cached file, blocking until
 * the load finishes, or null after printing the stack trace if anything fails. The two functions
 * differ only in the Glide call style.
 */
package com.rensafen.pictureselector

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File

object ImageCacheUtils {
    fun getCacheFileTo4x(context: Context?, url: String?): File? {
        return try {
            // A null context makes the !! throw, which the catch turns into a null result.
            return Glide.with(context!!)
                .downloadOnly()
                .load(url)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getCacheFileTo3x(context: Context?, url: String?): File? {
        return try {
            return Glide.with(context!!).load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
