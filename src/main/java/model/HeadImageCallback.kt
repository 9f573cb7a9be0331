package model

import app.model.UserModel
import app.util.JsonUtil
import com.example.pklibrary.bean.BaseResultBean
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hears the answer to a profile update and tells the user model's listener under tag: on code "1"
 * the new value is the data, so the screen can show it at once.
 */
open class HeadImageCallback(
    private val userModel: UserModel,
    private val value: String,
    private val tag: String = "upDataHeadImg"
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val result = try {
            JsonUtil.moshi.adapter<BaseResultBean<Any?>>(Types.newParameterizedType(BaseResultBean::class.java, Any::class.java))
                .fromJson(response.body?.string() ?: "")
        } catch (e: Exception) {
            null
        }
        if (result?.code == "1") {
            userModel.listener?.onSuccess(tag, value)
        } else {
            userModel.listener?.onError(tag, result?.code, result?.message)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        userModel.listener?.onError(tag, null, "网络故障，请稍候再试")
    }
}
