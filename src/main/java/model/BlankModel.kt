package model

import com.example.pklibrary.base.BaseModel
import network.ApiRequest
import org.json.JSONObject

/**
 * Model of screens that send their own requests (BlankViewModel, BlankViewModel2); WxPayViewModel
 * also places its orders through it.
 */
class BlankModel : BaseModel() {

    /** Places an order for the product; the order number comes back as a String under tag. */
    fun request(tag: String?, productId: String?) {
        val builder = ApiRequest.Builder()
        builder.url("api/doufa/order/anon/add")
        builder.addParam("data", JSONObject().put("roleId", productId).toString())
        requestString(builder.build(), tag)
    }
}
