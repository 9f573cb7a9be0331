/*
 * Shows a PDF from a URL passed in the launching intent: it downloads the file into the app cache,
 * then renders it with a PDFView. handleIntent stores the extras, and initData derives a cache
 * path from the URL and rejects any path that resolves outside the cache directory. initData then
 * starts downloadFile on the IO dispatcher in the view model's scope. downloadFile always hands
 * its outcome to showPdf on the main thread, which clears the loading state and either shows the
 * error or loads the saved file. A feedback action appears in the title bar only when a zhishiId
 * extra is present.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.binding.PdfBinding
import app.viewmodel.BlankViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.github.barteksc.pdfviewer.PDFView
import androidx.viewbinding.ViewBindings
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class PdfActivity : BaseActivity<PdfBinding, BlankViewModel>() {
    private var url:String?=null
    private var title:String?=null
    private var zhishiId:String?=null
    private var ztType:String?=null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        url=intent.getStringExtra("url")
        title=intent.getStringExtra("title")
        zhishiId = intent.getStringExtra("zhishiId")
        ztType = intent.getStringExtra("ztType")
    }

    override fun initData() {
        // The feedback action is added only when zhishiId was passed; createBundle never sets
        // ztType, so it is usually sent as an empty string.
        zhishiId?.let { id ->
            setRightTextBlue("反馈"){
                val bundle = Bundle()
                bundle.putString("code", "handout")
                bundle.putString("zhishiId", id)
                bundle.putString("ztType", ztType ?: "")
                navigateTo(FeedBackActivity::class.java, bundle)
            }
        }
        title?.let {
            setTitleText(it)
        }
        val pdfUrl:String? = url
        // A null or empty URL shows an error status and starts no loading or download.
        if (pdfUrl.isNullOrEmpty()) {
            showStatus("PDF地址错误，请稍候重试", null)
        } else {
            showLoading()
            val cachePath=cacheDir .absolutePath
            val path=cachePath + File.separator+"pdf"+ pdfUrl.substring(pdfUrl.indexOf(".", 6),pdfUrl.length)
            // The URL tail may hold ".." segments, so the path is checked against the cache
            // directory before anything is written.
            if (!isInsideDir(cacheDir, File(path))) {
                resetLoadingState()
                showStatus("PDF地址错误，请稍候重试", null)
                return
            }
            getModel().viewModelScope.launch {
                withContext(Dispatchers.IO){
                    downloadFile(pdfUrl,path)
                }
            }
        }
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        return try {
            // Comparing canonical paths resolves ".." and links, and the trailing separator stops
            // a sibling such as "cache2" from matching "cache".
            val basePath = baseDir.canonicalPath + File.separator
            target.canonicalPath.startsWith(basePath)
        } catch (e: IOException) {
            false
        }
    }

    private suspend fun downloadFile(fileUrl: String, savePath: String) {
        // errMsg stays null only when the file was fully written, and showPdf uses that to choose
        // between an error and rendering.
        var errMsg:String?=null
        var connection:HttpURLConnection?=null
        try {
            val url = URL(fileUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()

            // Any status other than 200 sets an error message and writes no file.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val bufferedInputStream = BufferedInputStream(inputStream)

                // The path derived from the URL can contain subdirectories, so the parents are
                // created first.
                File(savePath).parentFile?.mkdirs()
                val outputStream = FileOutputStream(savePath)
                try {
                    val buffer = ByteArray(1024)
                    var bytesRead = 0

                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while (bufferedInputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                } finally {
                    outputStream.close()
                    bufferedInputStream.close()
                }

                connection.disconnect()
                println("文件下载成功，保存路径：$savePath")
            } else {
                errMsg="无法下载文件，HTTP状态码：${connection.responseCode}"
            }
        } catch (e: IOException) {
            errMsg="文件下载过程中发生错误：${e.message}"
            println("################################################")
            e.printStackTrace()
            println("################################################")
        }finally {
            connection?.disconnect()
            withContext(Dispatchers.Main){
                showPdf(errMsg,savePath)
            }
        }
    }

    private fun showPdf(errMsg:String?,path:String){
        // Loading state is cleared whether or not an error is shown; an error loads no file.
        resetLoadingState()
        errMsg?.let {
            println(it)

            showStatus(it,null)
            return
        }
        val pdfView = (binding as PdfBinding).pdfView
        // A download can succeed and still produce a file the viewer cannot parse, and that case
        // is reported through onError.
        pdfView.fromFile(File(path)).enableSwipe(true).enableDoubletap(true)
            .scrollHandle(DefaultScrollHandle(this@PdfActivity)).spacing(10)
            .onError { showStatus("PDF加载失败，请稍候重试", null) }.load()
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    /**
     * Builds the binding by hand, and throws if the layout has no view with id pdf or if its root
     * is not a LinearLayout.
     */
    override fun createViewBinding(): PdfBinding {
        val view = layoutInflater.inflate(R.layout.activity_pdf, null, false)
        val pdf = R.id.pdf
        val pdfView: PDFView = ViewBindings.findChildViewById(view, pdf)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(pdf))
        return PdfBinding(view as LinearLayout, pdfView)
    }

    override fun getViewModelClass(): Class<BlankViewModel> = BlankViewModel::class.java

    companion object{
        /**
         * Puts only url, title and zhishiId under the keys that handleIntent reads.
         */
        fun createBundle(url:String,title:String?,zhishiId:String?):Bundle{
            return Bundle().apply {
                putString("url",url)
                putString("title",title)
                putString("zhishiId",zhishiId)
            }
        }

        fun createBundleWithoutZhishiId(url:String,title:String?)=createBundle(url, title ,null)
    }
}
