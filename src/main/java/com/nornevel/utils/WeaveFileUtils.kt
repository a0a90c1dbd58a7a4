package com.nornevel.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

/**
 * The destination file is returned even when copying fails, so it may be partial or may not exist.
 */
fun writeResponseBodyToDisk(body: ResponseBody?, fileName: String, context: Context?): File {
    // With a null context, the path starts with "null".
    val destinationFile = File("${context?.getExternalFilesDir(null).toString()}${File.separator}${fileName}")

    var inputStream: InputStream? = body?.byteStream()
    var outputStream: OutputStream? = null

    try {

        val fileReader = ByteArray(4096)

        outputStream = FileOutputStream(destinationFile)

        while (true) {
            // A null body throws here. The Throwable handler below catches it, and the file is
            // still returned.
            val read = inputStream!!.read(fileReader)

            if (read == -1) {
                break
            }

            outputStream?.write(fileReader, 0, read)
        }

        outputStream?.flush()

        return destinationFile
    } catch (e: IOException) {
        return destinationFile
    } catch (e: Throwable) {
        return destinationFile
    } finally {
        inputStream?.close()
        outputStream?.close()
    }

}
