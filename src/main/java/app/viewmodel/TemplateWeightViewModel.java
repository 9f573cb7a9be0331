/*
 * Takes TemplateWeightModel results by tag. "getTemplateWeightList" posts a list of strings, and
 * "addTemplate" posts true. Any other tag shows its payload as a toast. Errors are ignored, so
 * addTemplateResult never becomes false here.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;

import app.util.ToastUtils;

import model.TemplateWeightModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class TemplateWeightViewModel extends BaseViewModel {

    @NotNull
    public final MutableLiveData<List<String>> templateWeights = new MutableLiveData();
    @NotNull
    public final MutableLiveData templateWeightsLive = templateWeights;

    @NotNull
    public final MutableLiveData<Boolean> addTemplateResult = new MutableLiveData();
    @NotNull
    public final MutableLiveData addTemplateResultLive = addTemplateResult;

    public TemplateWeightViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        if ("getTemplateWeightList".equals(tag)) {
            templateWeights.postValue((List<String>) data);
        } else if ("addTemplate".equals(tag)) {
            // True on any "addTemplate" success, regardless of the payload.
            addTemplateResult.postValue(true);
        } else {
            Application application = getApplication();
            // The payload is cast to String for the toast, so a non-String payload throws
            // ClassCastException.
            ToastUtils.show(application, (String) data);
        }
    }

    /**
     * No error is posted or shown, so observers of either stream see nothing on failure.
     */
    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
    }

    @Override
    public final BaseModel createModel() {
        return new TemplateWeightModel();
    }
}
