/*
 * Storage helpers: choosing a cache folder, building a "theory" folder under it, deleting or
 * measuring folder trees recursively, and writing a bitmap as a JPEG.
 */
package exo.exo.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object FileUtils {
    const val TAG = "StorageUtils"

    /**
     * Returns null when external storage is not mounted. When it is mounted, the order tried is
     * the external cache, then external files, then internal cache.
     */
    fun getCacheDirectory(context: Context): File? {
        var appCacheDir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            appCacheDir = context.externalCacheDir
            if (appCacheDir == null) {
                appCacheDir = context.getExternalFilesDir(null)
                if (appCacheDir == null) appCacheDir = context.cacheDir
            }
        }
        return appCacheDir
    }

    /**
     * Deletes depth-first and stops at the first child that fails, leaving the rest in place. A
     * null or missing path returns false.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory) {
                dir.list()?.forEach {
                    val success = deleteDir(File(dir, it))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir.delete()
        }
        return false
    }

    /**
     * If getCacheDirectory returns null, java.io.File treats the parent as absent and this becomes
     * the relative path "theory".
     */
    fun getTheoryFileDir(context: Context): File {
        return File(
            getCacheDirectory(
                context
            ), "theory"
        )
    }

    /**
     * Writes at quality 100, then recycles the bitmap, so the caller must not use it afterwards.
     * Only FileNotFoundException is caught.
     */
    fun saveBitmap(bitmap: Bitmap?, imageFile: File?) {
        try {
            if (bitmap != null) {
                val out: FileOutputStream = FileOutputStream(imageFile)
                out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                bitmap.recycle()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    fun getFolderSize(f: File): Long {
        var size: Long = 0
        // listFiles returns null for a non-directory or an unreadable folder, which gives 0.
        val files = f.listFiles() ?: return size
        for (i in files.indices) size += when (files[i].isDirectory) {
            true -> {
                getFolderSize(files[i])
            }
            false -> {
                files[i].length()
            }
        }
        return size
    }
}
