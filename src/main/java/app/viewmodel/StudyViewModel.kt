/*
 * Publishes study data from StudyRepository as LiveData. The tips and chartData properties both
 * read one LiveData, so they always hold the same list of years. Errors are ignored and leave
 * values unchanged.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.StudyRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.PointYearsBean
import com.example.pklibrary.bean.StudyBean

class StudyViewModel(application: Application) : BaseViewModel(application) {

    private val mutableStudy = MutableLiveData<StudyBean?>()
    val study: LiveData<StudyBean?> = mutableStudy

    private val mutableTips = MutableLiveData<List<PointYearsBean>?>()
    val tips: LiveData<List<PointYearsBean>?> = mutableTips

    /** The years the point was examined, which the chart button shows. */
    @JvmField
    val chartData: LiveData<List<PointYearsBean>?> = mutableTips

    /**
     * Set only by the "showTipBtn" result, which is cast to a non-null Boolean.
     */
    private val mutableTipBtnVisible = MutableLiveData<Boolean>()
    val tipBtnVisible: LiveData<Boolean> = mutableTipBtnVisible

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(name: String?, data: Any?) {
        when (name) {
            "getStudyData" -> {
                mutableStudy.postValue(data as StudyBean?)
            }
            "getTipsData" -> {
                // A single post updates both tips and chartData.
                mutableTips.postValue(data as List<PointYearsBean>?)
            }
            "showTipBtn" -> {
                mutableTipBtnVisible.postValue(data as Boolean)
            }
        }
    }

    override fun onError(name: String?, code: String?, message: String?) {

    }

    override fun createModel(): BaseModel {
        return StudyRepository()
    }
}
