/*
 * Holds a single String result from the FeedBackSubmitter model in stringValue, with
 * stringValueLive as the same object. getSubmitter exposes that model so callers can send
 * feedback, and every success is posted as a String whatever its tag. Errors go to the base
 * onError.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;

import model.FeedBackSubmitter;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class StringValueViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<String> stringValue;
    @NotNull
    public final MutableLiveData<String> stringValueLive;


    public StringValueViewModel(@NotNull Application application) {
        super(application);
        stringValue = new MutableLiveData();
        stringValueLive = stringValue;
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        // The tag is ignored. A non-String payload throws ClassCastException, while null is posted
        // as null.
        stringValue.postValue((String) data);
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        super.onError(tag, errCode, errMsg);
    }

    @Override
    public final BaseModel createModel() {
        return new FeedBackSubmitter();
    }

    /** The model, which sends the feedback. */
    @NotNull
    public final FeedBackSubmitter getSubmitter() {
        // Safe only because createModel always returns a FeedBackSubmitter, and this assumes the
        // base stores that result in model.
        return (FeedBackSubmitter) model;
    }
}
