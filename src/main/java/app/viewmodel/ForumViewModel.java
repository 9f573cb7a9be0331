/*
 * Loads forum tab lists and video menus through a ForumModel and turns the model's tagged replies
 * into LiveData updates. Each load method builds a request for one endpoint and sends a tag string
 * with it; onSuccess switches on that same tag to pick which LiveData gets the result, so a
 * loader's tag and its case label must match exactly. Every result field comes as a pair: a
 * ...Data field and a shorter alias that the constructor points at the same object, so a post to
 * one is seen through the other.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.ForumArticleBean;
import com.example.pklibrary.bean.ForumTabBean;
import com.example.pklibrary.bean.VideoListBean;
import com.example.pklibrary.bean.VideoMenuBean;

import java.util.List;

import model.ForumModel;

import network.ApiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForumViewModel extends BaseViewModel {
    public final MutableLiveData<List<ForumTabBean>> tabListData = new MutableLiveData<>();
    public final MutableLiveData<List<ForumTabBean>> tabList;
    public final MutableLiveData<List<ForumArticleBean>> articleListData = new MutableLiveData<>();
    public final MutableLiveData<List<ForumArticleBean>> articleList;
    public final MutableLiveData<Object> commentLikeData = new MutableLiveData<>();
    public final MutableLiveData commentLike;
    public final MutableLiveData<Object> deleteArticleData = new MutableLiveData<>();
    public final MutableLiveData deleteArticle;
    public final MutableLiveData<List<VideoMenuBean>> videoMenuData = new MutableLiveData<>();
    public final MutableLiveData<List<VideoMenuBean>> videoMenu;
    public final MutableLiveData<List<VideoListBean>> videoListData = new MutableLiveData<>();
    public final MutableLiveData<List<VideoListBean>> videoList;

    public final void loadTabList() {
        // The cast holds only while this.model is the ForumModel that createModel returns. Passing
        // ForumTabBean.class makes the reply arrive as a list of that type, and the "getTabList"
        // tag routes it to tabListData.
        ForumModel forumModel = (ForumModel) this.model;
        String url = "api/sys/article/tab/anon/list";
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl(url);
        forumModel.requestList("getTabList", builder.build(), ForumTabBean.class);
    }

    public final void loadVideoMenu() {
        ForumModel forumModel = (ForumModel) this.model;
        String url = "api/doufa/share/video/anon/tab";
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl(url);
        // Tagged "getVideoMenu", so the reply lands in videoMenuData as a list of VideoMenuBean.
        forumModel.requestList("getVideoMenu", builder.build(), VideoMenuBean.class);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        if (tag != null) {
            // A null tag, or one not listed here, drops the result with no post. postValue may be
            // called from any thread and delivers on the main thread; if several posts come before
            // it runs, only the latest reaches observers.
            switch (tag) {
                case "getTabList":
                    this.tabListData.postValue((List<ForumTabBean>) bean);
                    return;
                case "getDataList":
                    this.articleListData.postValue((List<ForumArticleBean>) bean);
                    return;
                case "getVideoMenu":
                    this.videoMenuData.postValue((List<VideoMenuBean>) bean);
                    return;
                case "getVideoList":
                    this.videoListData.postValue((List<VideoListBean>) bean);
                    return;
                // For "deleteArticle" and "commentLikeState" the bean is posted uncast, so
                // observers get whatever object the model produced, null included.
                case "deleteArticle":
                    this.deleteArticleData.postValue(bean);
                    return;
                case "commentLikeState":
                    this.commentLikeData.postValue(bean);
                    return;
                default:
                    break;
            }
        }

    }

    /**
     * Failures go to errorData, where each screen handles the tags it sent.
     */
    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
        super.onFailure(tag, code, msg);
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new ForumModel();
        return startMsg;
    }

    public ForumViewModel(@NotNull Application application) {
        super(application);
        // These are aliases, not new instances: tabList and tabListData are one object, and the
        // same holds for each pair below.
        this.tabList = this.tabListData;
        this.articleList = this.articleListData;
        this.commentLike = this.commentLikeData;
        this.deleteArticle = this.deleteArticleData;
        this.videoMenu = this.videoMenuData;
        this.videoList = this.videoListData;
    }
}
