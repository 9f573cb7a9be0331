/*
 * Publishes a list of ErrorCountBean for the "getLawList" tag from an ErrorCountModel. The list
 * arrives through errorCounts and its alias errorCountsLive, and callbacks for every other tag are
 * ignored.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.ErrorCountBean;

import model.ErrorCountModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class ErrorCountViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<ErrorCountBean>> errorCounts = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<ErrorCountBean>> errorCountsLive = errorCounts;

    public ErrorCountViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        if ("getLawList".equals(tag)) {
            // The unchecked cast passes a null payload through unchanged.
            errorCounts.postValue((List<ErrorCountBean>) data);
        }
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        if ("getLawList".equals(tag)) {
            // A failure posts null rather than an error bean, so observers get a value either way
            // and must read null as a failed load, not as an empty list.
            errorCounts.postValue(null);
        }
    }

    @Override
    public final BaseModel createModel() {
        return new ErrorCountModel();
    }
}
