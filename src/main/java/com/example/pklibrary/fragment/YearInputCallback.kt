/*
 * Sends the year picked in the year dialog to the server as an add-year request tagged "setYear";
 * a null or empty choice sends nothing.
 */
package com.example.pklibrary.fragment

import callback.SelectCallback
import network.ApiRequest as HttpUtil
import app.viewmodel.HomeViewModel

class YearInputCallback(private val fragment: HomeFragment) : SelectCallback {
    override fun onSelected(yearStr: String?) {
        val vm = fragment.getModel() as HomeViewModel

        if (!yearStr.isNullOrEmpty()) {
            val model = vm.model
            val pResponse = HttpUtil.Builder()
            pResponse.url("api/doufa/pkUserYear/addYear")
            pResponse.add("year", yearStr)
            model.requestObject("setYear", pResponse.build(), String::class.java)
        }
    }
}
