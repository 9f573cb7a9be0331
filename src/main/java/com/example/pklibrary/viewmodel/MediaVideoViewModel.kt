package com.example.pklibrary.viewmodel

import android.app.Application
import androidx.lifecycle.l_2
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.HandoutBean
import com.example.pklibrary.bean.MediaDetailEntity
import com.example.pklibrary.bean.MediaVideoMenuBean
import com.example.pklibrary.bean.MediaXiaoCeBean
import com.example.pklibrary.bean.MediaZiLiaoBean
import core.BaseViewModel
import model.MediaVideoModel
import app.util.UserStore

class MediaVideoViewModel(application: Application) : BaseViewModel(application) {

    val menuData = l_2<ArrayList<MediaVideoMenuBean>>()
    val menuLiveData: l_2<ArrayList<MediaVideoMenuBean>> get() = menuData

    val mediaPlayData = l_2<MediaDetailEntity>()
    val mediaPlayLiveData: l_2<MediaDetailEntity> get() = mediaPlayData

    val selectedVideo = l_2<MediaDetailEntity.VideoListBean>()
    val selectedVideoLiveData: l_2<MediaDetailEntity.VideoListBean> get() = selectedVideo

    val handoutData = l_2<ArrayList<HandoutBean>>()
    val handoutLiveData: l_2<ArrayList<HandoutBean>> get() = handoutData

    val ziLiaoData = l_2<MediaZiLiaoBean>()
    val ziLiaoLiveData: l_2<MediaZiLiaoBean> get() = ziLiaoData

    val xiaoCeData = l_2<MediaXiaoCeBean>()
    val xiaoCeLiveData: l_2<MediaXiaoCeBean> get() = xiaoCeData

    val ziLiaoPower = l_2<String>()
    val ziLiaoPowerLiveData: l_2<String> get() = ziLiaoPower

    var mediaUrl: String? = null

    val videoList = l_2<List<MediaDetailEntity.VideoListBean>>()


    init {
        UserStore.getUserInfo(application)?.mobile
    }

    override fun createModel(): BaseModel {
        return MediaVideoModel()
    }

    /**
     * Each request key publishes to its own LiveData. The casts are unchecked, so a payload of
     * another type throws ClassCastException here.
     */
    override fun onSuccess(key: String?, o: Any?) {
        when (key) {
            "getMenuData" -> {
                menuData.l(o as ArrayList<MediaVideoMenuBean>?)
            }

            "GET_ZI_LIAO_POWER" -> {
                ziLiaoPower.l(o as String?)
            }
            "get_zi_liao_data" -> {
                val data = o as MediaZiLiaoBean?
                ziLiaoData.l(data)
            }
            "get_xiao_ce_data" -> {
                val data = o as MediaXiaoCeBean?
                xiaoCeData.l(data)
            }
            "get_media_play_data" -> {
                mediaPlayData.l(o as MediaDetailEntity?)
            }

            "get_handout_data" -> {
                val data = o as ArrayList<HandoutBean>?
                handoutData.l(data)
            }
            "getVideoList" -> {
                val list = o as List<MediaDetailEntity.VideoListBean>?
                // An empty result is only published as the video list
                if (list.isNullOrEmpty()) {
                    videoList.l(list)
                    return
                }
                // A non-empty list replaces any loaded menu with a single catalog entry, and the
                // play data is built from this list alone.
                val catalog = MediaVideoMenuBean("-1", "1", "目录", 1)
                menuData.l(arrayListOf(catalog))
                val videoDetail = MediaDetailEntity()
                // Each item is changed in place: its sjVideo value is copied in through setVideo
                // before the list is published.
                for (video in list) {
                    video.video = video.sjVideo
                }
                videoDetail.videoList = list
                mediaPlayData.l(videoDetail)

            }

        }
    }

    /**
     * Only these two keys publish on failure. The menu becomes an empty list and the power value
     * becomes null, so observers still get a value. Other failures publish nothing.
     */
    override fun onFailure(key: String?, code: String?, message: String?) {
        when (key) {
            "getMenuData" -> {
                menuData.l(ArrayList())
            }

            "GET_ZI_LIAO_POWER" -> {
                ziLiaoPower.l(null)
            }
        }
    }


}
