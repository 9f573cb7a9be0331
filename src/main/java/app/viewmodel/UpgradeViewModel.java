/*
 * Posts version-check results from an UpgradeModel to upgradeData, which upgrade aliases.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.UpgradeEntity;

import kotlin.jvm.internal.Intrinsics;

import model.UpgradeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpgradeViewModel extends BaseViewModel {
    public final MutableLiveData<UpgradeEntity> upgradeData = new MutableLiveData<>();
    public final MutableLiveData<UpgradeEntity> upgrade;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // Only the "checkVersion" tag is posted, cast to UpgradeEntity; results under any other
        // tag are dropped, and a null bean for this tag posts null.
        if (Intrinsics.areEqual(tag, "checkVersion")) {
            this.upgradeData.postValue((UpgradeEntity) bean);
        }

    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new UpgradeModel();
        return startMsg;
    }

    public UpgradeViewModel(@NotNull Application application) {
        super(application);
        // upgrade is the same object as upgradeData, so observing either one sees every post.
        this.upgrade = this.upgradeData;
    }
}
