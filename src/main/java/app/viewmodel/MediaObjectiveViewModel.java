/*
 * Loads an introduction and two video lists, chaining requests through tags. A "getTeacherId"
 * result stores teacherId and triggers the introduction request. That result is posted to
 * mediaObjectiveIntroduce. The UI then calls loadMediaList(0 or 1), which reads the introduction's
 * year list and teacherId and requests that year's videos under a tag that picks listOne or
 * listTwo. loadMediaList therefore depends on both earlier steps having finished.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.MediaObjectiveIntroduceEntity;
import com.example.pklibrary.bean.MediaObjectiveListEntity;

import network.ApiRequest;

import model.MediaObjectiveModel;

import helper.JoinUtil;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class MediaObjectiveViewModel extends BaseViewModel {
    /**
     * Stays null until a non-null "getTeacherId" result arrives. loadMediaList throws while it is
     * null.
     */
    @Nullable
    public String teacherId;
    @NotNull
    public final String courseType;
    @NotNull
    public final MutableLiveData<MediaObjectiveIntroduceEntity> mediaObjectiveIntroduce;
    @NotNull
    public final MutableLiveData<MediaObjectiveIntroduceEntity> mediaObjectiveIntroduceLive;
    @NotNull
    public final MutableLiveData<List<MediaObjectiveListEntity>> listOne;
    @NotNull
    public final MutableLiveData<List<MediaObjectiveListEntity>> listOneLive;
    @NotNull
    public final MutableLiveData<List<MediaObjectiveListEntity>> listTwo;
    @NotNull
    public final MutableLiveData<List<MediaObjectiveListEntity>> listTwoLive;

    public MediaObjectiveViewModel(@NotNull Application application) {
        super(application);
        // Fixed at "1" and sent as courseType in every list request.
        this.courseType = "1";
        this.mediaObjectiveIntroduce = new MutableLiveData();
        this.mediaObjectiveIntroduceLive = this.mediaObjectiveIntroduce;
        this.listOne = new MutableLiveData();
        this.listOneLive = this.listOne;
        this.listTwo = new MutableLiveData();
        this.listTwoLive = this.listTwo;
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {

        if (tag != null) {
            switch (tag) {
                case "getTeacherId":
                    if (data != null) {
                        // Stored before the introduction request is sent, so a later loadMediaList
                        // can rely on it once the introduction arrives.
                        teacherId = (String)data;
                        MediaObjectiveModel model = (MediaObjectiveModel)this.model;
                        ApiRequest.Builder builder = new ApiRequest.Builder();
                        builder.url("http://api.example/api/other/freeclass/anon/object/tab/list");
                        // JoinUtil.joinParam receives the JSON fragments around teacherId, the
                        // builder and the parameter name "data". The reply returns here under
                        // "getMediaObjectiveIntroduce".
                        model.request("getMediaObjectiveIntroduce",
                                JoinUtil.joinParam("{\"teacherId\":\"", teacherId, "\"}", builder, "data"),
                                MediaObjectiveIntroduceEntity.class);
                    } else {
                        // A null teacher id is reported through the base onFailure, with no error
                        // code and a message saying the teacher id could not be obtained.
                        this.onFailure(tag, (String)null, "无法获取教师id");
                    }
                    break;
                case "getMediaObjectiveIntroduce":
                    mediaObjectiveIntroduce.postValue((MediaObjectiveIntroduceEntity)data);
                    break;
                case "getMediaObjectiveListOne":
                    listOne.postValue((List<MediaObjectiveListEntity>)data);
                    break;
                case "getMediaObjectiveListTwo":
                    // Any other tag is ignored.
                    listTwo.postValue((List<MediaObjectiveListEntity>)data);
            }
        }


    }

    /**
     * 加载视频列表数据
     * @param dexNumber 传递的视频列表的下标，0 -> listOne, 1 -> listTwo
     */
    public final void loadMediaList(int dexNumber) {
        // 0 selects the listOne tag and any other value selects listTwo. The year, though, is read
        // at the raw index.
        String tag = dexNumber == 0 ? "getMediaObjectiveListOne":"getMediaObjectiveListTwo";

        // getValue returns the last value delivered on the main thread. A postValue still pending
        // is not visible yet, so this must run after the introduction has been observed.
        Object introduce = mediaObjectiveIntroduceLive.getValue();
        // Throws NullPointerException if the introduction has not arrived.
        Objects.requireNonNull(introduce);
        List<MediaObjectiveIntroduceEntity.YearListBean> yearList = ((MediaObjectiveIntroduceEntity)introduce).getYearList();
        Objects.requireNonNull(yearList);
        // get throws IndexOutOfBoundsException when the year list has no entry at dexNumber, e.g.
        // index 1 with a single year.
        String year = yearList.get(dexNumber).getYear();
        Objects.requireNonNull(year);
        MediaObjectiveModel model = (MediaObjectiveModel)this.model;
        String teacherId = this.teacherId;
        Objects.requireNonNull(teacherId);
        String courseType = this.courseType;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.url("http://api.example/api/other/freeclass/anon/phase/video/list");
        // Built by plain concatenation with no escaping. For example, year Y and teacher t1 give
        // {"year":"Y","teacherId":"t1","courseType":"1"}.
        builder.param("data", "{\"year\":\"" + year + "\",\"teacherId\":\"" + teacherId + "\",\"courseType\":\"" + courseType + "\"}");
        // requestList passes MediaObjectiveListEntity as the element class, and the tag routes the
        // result to listOne or listTwo in onSuccess.
        model.requestList(tag, builder.build(), MediaObjectiveListEntity.class);
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        // Errors are left entirely to the base class's onError.
        super.onError(tag, errCode, errMsg);
    }

    @Override
    public final BaseModel createModel() {
        return new MediaObjectiveModel();
    }
}
