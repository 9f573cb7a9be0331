/*
 * Holds the LiveData for a media video screen and fills it from keyed model callbacks. createModel
 * supplies a MediaVideoModel, and onSuccess and onFailure receive a string key that picks which
 * LiveData gets the result. Every update goes through postValue, so results may arrive on any
 * thread and observers still see them on the main thread. A getVideoList result is reshaped: a
 * non-empty list feeds the same menuData and mediaPlayData that getMenuData and
 * get_media_play_data fill. Only getMenuData and GET_ZI_LIAO_POWER report failures.
 */
package com.example.pklibrary.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.HandoutBean
import com.example.pklibrary.bean.MediaDetailEntity
import com.example.pklibrary.bean.MediaVideoMenuBean
import com.example.pklibrary.bean.MediaXiaoCeBean
import com.example.pklibrary.bean.MediaZiLiaoBean
import base.BaseViewModel
import model.MediaVideoModel
import app.util.UserStore

class MediaVideoViewModel(application: Application) : BaseViewModel(application) {

    val menuData = MutableLiveData<ArrayList<MediaVideoMenuBean>>()
    val menuLiveData: MutableLiveData<ArrayList<MediaVideoMenuBean>> get() = menuData

    val mediaPlayData = MutableLiveData<MediaDetailEntity>()
    val mediaPlayLiveData: MutableLiveData<MediaDetailEntity> get() = mediaPlayData

    val selectedVideo = MutableLiveData<MediaDetailEntity.VideoListBean>()
    val selectedVideoLiveData: MutableLiveData<MediaDetailEntity.VideoListBean> get() = selectedVideo

    val handoutData = MutableLiveData<ArrayList<HandoutBean>>()
    val handoutLiveData: MutableLiveData<ArrayList<HandoutBean>> get() = handoutData

    val ziLiaoData = MutableLiveData<MediaZiLiaoBean>()
    val ziLiaoLiveData: MutableLiveData<MediaZiLiaoBean> get() = ziLiaoData

    val xiaoCeData = MutableLiveData<MediaXiaoCeBean>()
    val xiaoCeLiveData: MutableLiveData<MediaXiaoCeBean> get() = xiaoCeData

    val ziLiaoPower = MutableLiveData<String>()
    val ziLiaoPowerLiveData: MutableLiveData<String> get() = ziLiaoPower

    var mediaUrl: String? = null

    /**
     * Receives only null or empty getVideoList results, because non-empty lists are sent on
     * through menuData and mediaPlayData instead.
     */
    val videoList = MutableLiveData<List<MediaDetailEntity.VideoListBean>>()


    init {
        UserStore.getUserInfo(application)?.mobile
    }

    override fun createModel(): BaseModel {
        return MediaVideoModel()
    }

    /**
     * Keys with no branch fall through without posting anything. Each cast is to a nullable type,
     * so a null result posts null, while a result of the wrong outer type throws
     * ClassCastException.
     */
    override fun onSuccess(key: String?, o: Any?) {
        when (key) {
            "getMenuData" -> {
                menuData.postValue(o as ArrayList<MediaVideoMenuBean>?)
            }

            "GET_ZI_LIAO_POWER" -> {
                ziLiaoPower.postValue(o as String?)
            }
            "get_zi_liao_data" -> {
                val data = o as MediaZiLiaoBean?
                ziLiaoData.postValue(data)
            }
            "get_xiao_ce_data" -> {
                val data = o as MediaXiaoCeBean?
                xiaoCeData.postValue(data)
            }
            "get_media_play_data" -> {
                mediaPlayData.postValue(o as MediaDetailEntity?)
            }

            "get_handout_data" -> {
                val data = o as ArrayList<HandoutBean>?
                handoutData.postValue(data)
            }
            "getVideoList" -> {
                val list = o as List<MediaDetailEntity.VideoListBean>?
                // An empty result is only published as the video list
                if (list.isNullOrEmpty()) {
                    videoList.postValue(list)
                    return
                }
                // Replaces the menu with this one fixed entry, so menu observers see a single item
                // next to the video list from the same result.
                val catalog = MediaVideoMenuBean("-1", "1", "目录", 1)
                menuData.postValue(arrayListOf(catalog))
                val videoDetail = MediaDetailEntity()
                // The items are changed in place before being wrapped. For example, an item with
                // sjVideo set and video empty leaves with both holding the sjVideo value.
                for (video in list) {
                    video.video = video.sjVideo
                }
                videoDetail.videoList = list
                mediaPlayData.postValue(videoDetail)

            }

        }
    }

    /**
     * A getMenuData failure posts an empty list, so menu observers are still notified.
     * GET_ZI_LIAO_POWER posts null, and failures for any other key are ignored here.
     */
    override fun onFailure(key: String?, code: String?, message: String?) {
        when (key) {
            "getMenuData" -> {
                menuData.postValue(ArrayList())
            }

            "GET_ZI_LIAO_POWER" -> {
                ziLiaoPower.postValue(null)
            }
        }
    }


}
