/*
 * Publishes report data from ReportRepository as LiveData. Only the "getReportData" tag is
 * handled, and errors post nothing.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.ReportRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.ReportListBean

class ReportViewModel(application: Application) : BaseViewModel(application) {

    private val mutableReport = MutableLiveData<ReportListBean>()
    val report: LiveData<ReportListBean> = mutableReport

    /**
     * The result is cast to a non-null ReportListBean before it is posted.
     */
    override fun onSuccess(name: String?, data: Any?) {
        when (name) {
            "getReportData" -> {
                mutableReport.postValue(data as ReportListBean)
            }
        }
    }

    override fun onError(name: String?, code: String?, message: String?) {

    }

    override fun createModel(): BaseModel {
        return ReportRepository()
    }
}
