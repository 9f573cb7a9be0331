/*
 * On confirm, starts `StorageHelper` with the report's current law ID, using an empty string when
 * none exists. Cancel does nothing.
 */
package com.example.pklibrary.activity

import com.example.pklibrary.utils.DialogUtil
import app.util.StorageHelper

class LawStudyDialogListener(private val activity: AnswerReportActivity) : DialogUtil.DialogListener {

    override fun onConfirm() {
        StorageHelper.start(activity, activity.report?.currentLearn?.lawId ?: "")
    }

    override fun cancel() {

    }

}
