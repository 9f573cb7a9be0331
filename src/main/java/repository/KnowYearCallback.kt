package repository

import app.util.JsonUtil
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.BaseResultBean
import com.example.pklibrary.bean.PointYearsBean
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Receives the years a knowledge point was examined (userTemplate/knowYear) and hands them to the
 * model's listener as "getTipsData"; "showTipBtn" tells whether there is a year to chart.
 */
class KnowYearCallback(private val model: BaseModel) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val type = Types.newParameterizedType(BaseResultBean::class.java,
            Types.newParameterizedType(List::class.java, PointYearsBean::class.java))
        val result = try {
            JsonUtil.moshi.adapter<BaseResultBean<List<PointYearsBean>>>(type).fromJson(response.body?.string() ?: "")
        } catch (e: Exception) {
            null
        }
        if (result == null || result.code != "1") {
            model.listener?.onError("getTipsData", result?.code, result?.message ?: "数据错误")
            return
        }
        model.listener?.onSuccess("getTipsData", result.data)
        model.listener?.onSuccess("showTipBtn", result.data?.any { it.passesNum > 0 } == true)
    }

    override fun onFailure(call: Call, e: IOException) {
        model.listener?.onError("getTipsData", null, "网络故障，请稍候再试")
    }
}
