/*
 * Publishes the result list from ResultListRepository. On a failed "getResultList" it posts null,
 * so observers can tell a failure from a loaded list.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.ResultListRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.PkResultListBean

class ResultListViewModel(application: Application) : BaseViewModel(application) {

    private val mutableResultList = MutableLiveData<List<PkResultListBean>?>()
    val resultList: LiveData<List<PkResultListBean>?> = mutableResultList

    override fun onError(name: String?, code: String?, message: String?) {
        when (name) {
            "getResultList" -> {
                // Null marks the failure. Observers must handle null before they use the list.
                mutableResultList.postValue(null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(name: String?, data: Any?) {
        when (name) {
            "getResultList" -> {
                // A success casts to a non-null list, so null reaches resultList only from
                // onError.
                mutableResultList.postValue(data as List<PkResultListBean>)
            }
        }
    }

    override fun createModel(): BaseModel = ResultListRepository()
}
