/*
 * Receives shop list results from a HomeShopModel and posts them to shopListData, which shopList
 * aliases.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.HomeShopBean;

import java.util.List;

import model.HomeShopModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeShopViewModel extends BaseViewModel {
    public final MutableLiveData<List<HomeShopBean>> shopListData = new MutableLiveData<>();
    public final MutableLiveData<List<HomeShopBean>> shopList;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // The tag is not checked: any success result is cast to a list and posted, and a null bean
        // posts null.
        this.shopListData.postValue((List) bean);
    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new HomeShopModel();
        return startMsg;
    }

    public HomeShopViewModel(@NotNull Application application) {
        super(application);
        // shopList is the same object as shopListData, not a copy.
        this.shopList = this.shopListData;
    }
}
