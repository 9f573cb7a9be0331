/*
 * Turns results from an ErrorCollectModel into two LiveData streams, chosen by request tag.
 * "getErrorContentList" fills the wrong-question list, and "getCollectContentList" fills the
 * collected-question bean. Each *Live field is the same object as its source field, not a
 * read-only view. Any error, whatever its tag, is wrapped in a BaseErrorBean and posted to the
 * inherited errorData.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;
import com.example.pklibrary.bean.CollectQuestionInfoBean;
import com.example.pklibrary.bean.ErrorQuestionInfoBean;

import model.ErrorCollectModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class ErrorCollectViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<ErrorQuestionInfoBean>> errorQuestions = new MutableLiveData();
    @NotNull
    public final MutableLiveData<List<ErrorQuestionInfoBean>> errorQuestionsLive = errorQuestions;

    @NotNull
    public final MutableLiveData<CollectQuestionInfoBean> collectQuestion = new MutableLiveData();
    @NotNull
    public final MutableLiveData<CollectQuestionInfoBean> collectQuestionLive = collectQuestion;

    public ErrorCollectViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        // Tags other than the two handled here fall through, and nothing is posted for them.
        if ("getErrorContentList".equals(tag)) {
            // postValue may be called from any thread and delivers on the main thread. The cast is
            // unchecked, so a payload of the wrong element type fails only when an observer reads
            // an element.
            errorQuestions.postValue((List<ErrorQuestionInfoBean>) data);
        } else if ("getCollectContentList".equals(tag)) {
            collectQuestion.postValue((CollectQuestionInfoBean) data);
        }
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        errorData.postValue(new BaseErrorBean(tag, errCode, errMsg));
    }

    @Override
    public final BaseModel createModel() {
        return new ErrorCollectModel();
    }
}
