/*
 * Loads the laws and regulations for one law id through a LawsModel and posts the list to
 * lawsData, which laws aliases.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.LawsAndRegulationsBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.LawsModel;

import network.ApiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LawsViewModel extends BaseViewModel {

    public final MutableLiveData<List<LawsAndRegulationsBean>> lawsData = new MutableLiveData<>();
    public final MutableLiveData laws;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // Only "get_list_data", the tag that loadLaws sends, updates lawsData; replies under any
        // other tag are dropped.
        if (Intrinsics.areEqual(tag, "get_list_data")) {
            this.lawsData.postValue((List) bean);
        }

    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    public final void loadLaws(@NotNull String lawId) {
        // Assumes this.model is the LawsModel that createModel returns.
        LawsModel lawsModel = (LawsModel) this.model;
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl("api/doufa/knowledge/tkLawLibrary/anon/getListByLawId");
        // The id goes between quotes unchanged, so lawId "7" gives {"lawId":"7"}. The reply is
        // parsed as a list of LawsAndRegulationsBean.
        builder.addParam("data", "{\"lawId\":\"" + lawId + "\"}");
        lawsModel.requestList("get_list_data", builder.build(), LawsAndRegulationsBean.class);
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new LawsModel();
        return startMsg;
    }

    public LawsViewModel(@NotNull Application application) {
        super(application);
        this.laws = this.lawsData;
    }
}
