package com.pt.kuangji.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object UriUtils {

    /**
     * File path of a picked image: the path of a file uri, the stored path of a media uri, or,
     * where the provider gives none, a copy in the cache folder. null when nothing can be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && it.moveToFirst() && it.getString(column) != null) return it.getString(column)
        }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val copy = File(context.cacheDir, "pick_" + System.currentTimeMillis())
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy.path
    }
}
