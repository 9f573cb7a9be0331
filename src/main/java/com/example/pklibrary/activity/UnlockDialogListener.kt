/*
 * On confirm, sends a "lockNextZhishi" request with no parameters to the unlock endpoint through
 * the activity's view-model repository, expecting a Boolean result. Cancel does nothing.
 */
package com.example.pklibrary.activity

import network.ApiRequest
import com.example.pklibrary.utils.DialogUtil

class UnlockDialogListener(private val activity: AnswerReportActivity) : DialogUtil.DialogListener {

    override fun onConfirm() {
        activity.model.repository.requestObject("lockNextZhishi", ApiRequest.Builder().run {
            url("api/doufa/userTemplate/unlock")
            build()
        }, Boolean::class.javaObjectType)
    }

    override fun cancel() {

    }

}
