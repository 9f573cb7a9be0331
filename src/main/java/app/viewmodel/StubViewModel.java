/*
 * Binds a StubModel to the BaseViewModel plumbing. Both callbacks are empty, and there is no
 * LiveData, so no success or error for any tag reaches an observer.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;

import model.StubModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class StubViewModel extends BaseViewModel {
    public StubViewModel(@NotNull Application application) {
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
        return new StubModel();
    }
}
