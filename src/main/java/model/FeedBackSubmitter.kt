package model

import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.FeekBackBean
import network.ApiRequest
import org.json.JSONObject

/** Sends the user's feedback (StringValueViewModel); the answer is a message for the user. */
class FeedBackSubmitter : BaseModel() {

    /** imageUrls holds the uploaded images' URLs with "|" between them, or "" for none. */
    fun submit(imageUrls: String, feedBack: FeekBackBean) {
        val data = JSONObject()
            .put("code", feedBack.code)
            .put("zhishiId", feedBack.zhishiId)
            .put("questionId", feedBack.questionId)
            .put("ztType", feedBack.ztType)
            .put("content", feedBack.content)
            .put("image", imageUrls)
        val builder = ApiRequest.Builder()
        builder.url("api/sys/feedback/anon/add")
        builder.addParam("data", data.toString())
        requestObject("submitFeedBack", builder.build(), String::class.java)
    }
}
