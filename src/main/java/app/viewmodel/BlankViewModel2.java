/*
 * Attaches a BlankModel to the BaseViewModel plumbing but reacts to nothing. Both result callbacks
 * are empty, and the class exposes no LiveData, so no success or error for any tag ever reaches an
 * observer.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;

import model.BlankModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class BlankViewModel2 extends BaseViewModel {
    public BlankViewModel2(@NotNull Application application) {
        super(application);
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
    }

    @Override
    public final BaseModel createModel() {
        return new BlankModel();
    }
}
