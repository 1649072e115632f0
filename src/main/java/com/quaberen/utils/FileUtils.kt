/*
 * Resolves the app's cache directory, preferring external storage. The other helpers build paths
 * in it, save a bitmap as JPEG, and delete or measure a directory tree recursively.
 */
package com.quaberen.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object FileUtils {
    const val TAG = "StorageUtils"

    /**
     * When external storage is mounted, it tries the external cache, then external files, then the
     * internal cache. When it is not mounted, the result is null.
     */
    fun getCacheDirectory(context: Context): File? {
        var appCacheDir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            appCacheDir = context.externalCacheDir
            if (appCacheDir == null) {
                appCacheDir = context.getExternalFilesDir(null)
                if (appCacheDir == null) {
                    appCacheDir = context.cacheDir
                }
            }
        }
        return appCacheDir
    }

    fun saveBitmap(bitmap: Bitmap?, path: File?) {
        if (bitmap != null) {
            try {
                FileOutputStream(path).use { fos -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos) }
                // The bitmap is recycled after writing, so callers must not draw it afterwards;
                // only a missing path is caught.
                bitmap.recycle()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun getTheoryFileDir(context: Context): File {
        return File(getCacheDirectory(context), "theory")
    }

    // 递归删除文件
    fun deleteDir(dir: File?): Boolean {
        if (dir == null || !dir.exists()) {
            return false
        }
        // Children are deleted depth-first before the directory itself, because a directory can
        // only be deleted once it is empty.
        if (dir.isDirectory) {
            val children = dir.list()
            //递归删除目录中的子目录下
            val childrenLength = children.size
            if (childrenLength > 0) {
                for (i in 0 until childrenLength) {
                    val success = deleteDir(File(dir, children[i]))
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // the remaining entries in place.
                    if (!success) {
                        return false
                    }
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete()
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long
     */
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        // listFiles returns null for a plain file, so passing a file rather than a directory
        // yields 0, not its length.
        val fileList = file.listFiles() ?: return 0
        for (i in fileList.indices) {
            size = if (fileList[i].isDirectory) {
                size + getFolderSize(fileList[i])
            } else {
                size + fileList[i].length()
            }
        }
        return size
    }
}
