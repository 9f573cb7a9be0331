package com.example.pklibrary.service

import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

/**
 * One of UpdateService2's download threads: fetches block `threadId` (1-based) of `blockSize`
 * bytes with a Range request and writes it at its place in the target file.
 */
class BlockDownloader(private val url: URL, private val file: File, private val blockSize: Int, private val threadId: Int) : Thread() {
    @Volatile
    var downloadedLength = 0

    @Volatile
    var finished = false

    override fun run() {
        val start = (threadId - 1) * blockSize
        val end = threadId * blockSize - 1
        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Range", "bytes=$start-$end")
            RandomAccessFile(file, "rw").use { out ->
                out.seek(start.toLong())
                connection.inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read != -1) {
                        out.write(buffer, 0, read)
                        downloadedLength += read
                        read = input.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finished = true
        }
    }
}
