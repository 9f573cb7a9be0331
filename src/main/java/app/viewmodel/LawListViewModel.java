/*
 * Delivers the "getLawList" result of a LawListModel as a list of QuestionCollectBean through
 * lawList and its alias lawListLive. Failures for that tag go to the inherited errorData, and
 * callbacks for other tags are ignored.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;
import com.example.pklibrary.bean.QuestionCollectBean;

import model.LawListModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class LawListViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<QuestionCollectBean>> lawList = new MutableLiveData();
    @NotNull
    public final MutableLiveData<List<QuestionCollectBean>> lawListLive = lawList;

    public LawListViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        if ("getLawList".equals(tag)) {
            // Raw-type cast: element types are not checked until an observer uses them.
            lawList.postValue((List) data);
        }
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        if ("getLawList".equals(tag)) {
            // Errors with any other tag are dropped, so they reach neither errorData nor lawList.
            errorData.postValue(new BaseErrorBean(tag, errCode, errMsg));
        }
    }

    @Override
    public final BaseModel createModel() {
        return new LawListModel();
    }
}
