package model

import callback.ResultListener
import com.example.pklibrary.bean.FeekBackBean
import model.FeedBackSubmitter
import kotlin.jvm.internal.Ref

/**
 * Hears one feedback image's upload. All images of a feedback share imageUrls and the two counters;
 * once every image has answered, the feedback is submitted with the URLs that were uploaded,
 * joined by "|".
 */
class FeedBackUploadCallback(
    private val imageUrls: StringBuilder,
    private val successCount: Ref.IntRef,
    private val failCount: Ref.IntRef,
    private val feedBack: FeekBackBean,
    private val submitter: FeedBackSubmitter
) : ResultListener {

    override fun onSuccess(tag: String?, data: Any?) {
        synchronized(imageUrls) {
            if (imageUrls.isNotEmpty()) imageUrls.append('|')
            imageUrls.append(data as String)
            successCount.element++
            submitWhenDone()
        }
    }

    override fun onError(tag: String?, code: String?, msg: String?) {
        synchronized(imageUrls) {
            failCount.element++
            submitWhenDone()
        }
    }

    private fun submitWhenDone() {
        if (successCount.element + failCount.element == (feedBack.selectImages?.size ?: 0)) {
            submitter.submit(imageUrls.toString(), feedBack)
        }
    }
}
