/*
 * Posts whatever a ScheduleModel returns as a ScheduleBean through schedule and its raw-typed
 * alias scheduleLive. Errors are ignored.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.ScheduleBean;

import model.ScheduleModel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class ScheduleViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<ScheduleBean> schedule;
    @NotNull
    public final MutableLiveData scheduleLive;

    public ScheduleViewModel(@NotNull Application application) {
        super(application);
        schedule = new MutableLiveData();
        scheduleLive = schedule;
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        // The tag is not checked: every success, including a null payload, is cast and posted. A
        // payload that is not a ScheduleBean throws ClassCastException.
        schedule.postValue((ScheduleBean) data);
    }

    /**
     * An error posts nothing, so observers keep the last schedule.
     */
    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {

    }

    @Override
    public final BaseModel createModel() {
        return new ScheduleModel();
    }
}
