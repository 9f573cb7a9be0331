/*
 * Fetches the knowledge-law list for the stored user's learn type and posts the reply, a list of
 * KnowledgeLawBean, to lawListData, which lawList aliases.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.util.UserStore;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.KnowledgeLawBean;

import java.util.List;

import model.KnowledgeLawModel;

import network.ApiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KnowledgeLawViewModel extends BaseViewModel {

    public final MutableLiveData<List<KnowledgeLawBean>> lawListData = new MutableLiveData<>();
    public final MutableLiveData lawList;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // The tag is ignored: any success result is cast to a list and posted, and a null bean
        // posts null.
        this.lawListData.postValue((List) bean);
    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
        super.onFailure(tag, code, msg);
    }

    public final void loadKnowledgeLaws() {
        UserStore userStore = UserStore.INSTANCE;
        Application app = this.getApplication();
        // The learn type is the stored user's ztms value, read through UserStore with the
        // application context.
        String learnType = userStore.getUserZtms(app);
        KnowledgeLawModel lawModel = (KnowledgeLawModel) this.model;
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.setUrl("api/doufa/aiclass/anon/knowledge/law/list");
        // The value is placed between quotes as it is, so a learn type of X gives the data
        // parameter {"learnType":"X"}, and a null value is written as the text null.
        builder.addParam("data", "{\"learnType\":\"" + learnType + "\"}");
        lawModel.requestList("getDataList", builder.build(), KnowledgeLawBean.class);
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new KnowledgeLawModel();
        return startMsg;
    }

    public KnowledgeLawViewModel(@NotNull Application application) {
        super(application);
        this.lawList = this.lawListData;
    }
}
