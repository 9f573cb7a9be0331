/*
 * Holds the home screen's state and turns repository results into LiveData updates. Requests go
 * out through the HomeRepository from createModel, each tagged with a name, and onSuccess uses
 * that name to choose which LiveData gets the result. The method posts every update with
 * postValue, so results can arrive on any thread. A template-deletion result also clears
 * newTemplateChecked, and knowledgeUpdated reads that same LiveData. Several properties near the
 * end are other names for the same LiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import network.ApiRequest
import app.repository.HomeRepository
import util.DayUtil
import app.util.UserStore
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.HomeBean

class HomeViewModel(application: Application) : BaseViewModel(application) {

    // 首页数据
    private val mutableHome = MutableLiveData<HomeBean>()
    @JvmField val home: LiveData<HomeBean> = mutableHome

    // 提示
    private val mutableTips = MutableLiveData<String?>()
    val tips: LiveData<String?> = mutableTips

    // 年份检查
    private val mutableYearCheck = MutableLiveData<String?>()
    val yearCheck: LiveData<String?> = mutableYearCheck

    // 是否已选择新模板（null 表示已删除所有模板）
    val mutableNewTemplateChecked = MutableLiveData<Boolean?>()
    /**
     * A read-only view of the same LiveData that knowledgeUpdated exposes. It holds null after a
     * deleteAllTemplates success.
     */
    @JvmField val newTemplateChecked: LiveData<Boolean?> = mutableNewTemplateChecked

    // 删除所有模板结果
    private val mutableDeleteAll = MutableLiveData<Any?>()
    val deleteAll: LiveData<Any?> = mutableDeleteAll

    // 新闻轮播数据
    private val mutableNews = MutableLiveData<List<HomeBean.Carousel?>?>()
    val news: LiveData<List<HomeBean.Carousel?>?> = mutableNews

    // 处理 Repository 返回的数据并回传
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(name: String?, data: Any?) {
        // The name is the tag the request was sent with. Unknown tags fall through and nothing is
        // posted.
        when (name) {
            "getNews" -> mutableNews.postValue(data as List<HomeBean.Carousel?>?)
            "getTips" -> mutableTips.postValue(data as String?)
            "checkYear" -> mutableYearCheck.postValue(data as String?)
            "getUnLockCount" -> {
                val application = getApplication<Application>()
                val count = data as Int
                // The count is written under the UserStore lock before it is posted. An observer
                // reacting to unlockCountLiveData can then already read the stored "unLockCount"
                // value.
                synchronized(UserStore) {
                    UserStore.putPreference("unLockCount", count, application)
                }
                unlockCountLiveData.postValue(count)
            }
            "getHomeData" -> handleHomeDataResult(data as HomeBean?)
            "checkedNewTemplate" -> mutableNewTemplateChecked.postValue(data as Boolean?)
            "deleteAllTemplates" -> {
                // Null is posted before the raw result, so observers of newTemplateChecked and
                // knowledgeUpdated see the reset first.
                mutableNewTemplateChecked.postValue(null)
                mutableDeleteAll.postValue(data)
            }
        }
    }

    // 删除所有用户模板（按类型）
    fun deleteAllUserTemplates(type: String?) {
        // The cast matches the HomeRepository that createModel returns.
        val repository = model as HomeRepository
        val builder = ApiRequest.ApiRequestBuilder()
            .path("api/doufa/userTemplate/deleteAllTemplate")
            .param("type", type)
        // The response is read as a plain Any, and onSuccess forwards it to deleteAll as is.
        repository.requestObject("deleteAllTemplates", builder.build(), Any::class.java)
    }

    // 按照一天一次策略拉取每日提示
    fun fetchTipsIfNeeded() {
        // Tips are requested only when the stored permission state is not empty and the stored
        // last-shown day is not DayUtil.today(). This method reads KEY_LAST_SHOW_DAY but never
        // writes it.
        val isSignedOut = UserStore.getPermissionState(getApplication(), "").isEmpty()
        val today = UserStore.getPreference("KEY_LAST_SHOW_DAY", "", getApplication())
        val needFetch = today != DayUtil.today()
        if (!isSignedOut && needFetch) {
            val repository = model as HomeRepository
            val builder = ApiRequest.ApiRequestBuilder()
                .path("api/doufa/userTemplate/schedule")
            repository.requestObject("getTips", builder.build(), String::class.java)
        }
    }

    /**
     * A null result is dropped, so home keeps its last value and is not cleared.
     */
    private fun handleHomeDataResult(data: HomeBean?) {
        if (data == null) {
            return
        }
        mutableHome.postValue(data)
    }

    // The members under the names that the home page and its listeners use.
    val homeLiveData get() = home
    val tipsLiveData get() = tips
    val yearLiveData get() = yearCheck
    val newsLiveData get() = news
    /**
     * errorData comes from BaseViewModel. This class never posts to it.
     */
    val errorLiveData get() = errorData

    // 解锁次数
    val unlockCountLiveData = MutableLiveData<Int>()

    // 是否已上线新知识点（同 newTemplateChecked）
    @JvmField val knowledgeUpdated: LiveData<Boolean?> = mutableNewTemplateChecked

    // 切换到最新知识点: "1" 不保留记录, "2" 保留记录
    fun requestKnowledge(type: String?) = deleteAllUserTemplates(type)

    /**
     * Sends the same delete request as requestKnowledge, and its result comes back through the
     * "deleteAllTemplates" branch.
     */
    fun setTemplateFlag(type: String?) = deleteAllUserTemplates(type)

    // 首页仓库
    override fun createModel(): BaseModel = HomeRepository()
}
