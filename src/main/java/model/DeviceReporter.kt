package model

import com.example.pklibrary.base.BaseModel
import network.ApiRequest
import org.json.JSONObject

/**
 * Model that tells the server this device's id after each login; the settings and mine screens
 * also run their requests through it.
 */
class DeviceReporter : BaseModel() {

    fun reportDeviceId(deviceId: String) {
        val builder = ApiRequest.Builder()
        builder.url("api/sys/pk/user/update/deviceId")
        builder.addParam("data", JSONObject().put("deviceId", deviceId).toString())
        requestString(builder.build(), "reportDeviceId")
    }
}
