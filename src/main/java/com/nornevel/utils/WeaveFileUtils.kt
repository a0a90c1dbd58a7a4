package com.nornevel.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

/**
 * If copying fails, the partial destination file is deleted and the error is thrown to the caller.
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
            // A null body throws here. The Throwable handler below catches it, deletes the file
            // and rethrows.
            val read = inputStream!!.read(fileReader)

            if (read == -1) {
                break
            }

            outputStream?.write(fileReader, 0, read)
        }

        outputStream?.flush()

        return destinationFile
    } catch (e: IOException) {
        destinationFile.delete()
        throw e
    } catch (e: Throwable) {
        destinationFile.delete()
        throw e
    } finally {
        inputStream?.close()
        outputStream?.close()
    }

}
