/*
 * Feeds a single videos LiveData of VideoAndHandout from a VideoListModel. Results for both
 * "getVideoDotData" and "getVideoList" go to it, and errors are delegated to the base class.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.VideoAndHandout;

import model.VideoListModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class VideoListViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<VideoAndHandout>> videos = new MutableLiveData();
    @NotNull
    public final MutableLiveData videosLive = videos;

    public VideoListViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        // Both tags post to the same stream, so whichever result arrives last replaces the other.
        if ("getVideoDotData".equals(tag)) {
            videos.postValue((List<VideoAndHandout>) data);
        } else if ("getVideoList".equals(tag)) {
            videos.postValue((List<VideoAndHandout>) data);
        }
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        // Errors are handled only by the base class's onError, and videos is left unchanged.
        super.onError(tag, errCode, errMsg);
    }

    @Override
    public final BaseModel createModel() {
        return new VideoListModel();
    }
}
