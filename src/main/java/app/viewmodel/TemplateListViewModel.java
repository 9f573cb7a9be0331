/*
 * Manages the user's template list through a TemplateListModel, routing results by tag.
 * "getTemplateList" posts the list after rewriting type "3" entries. "templateSwitch" posts true
 * on success and false on failure. The two delete tags pass their raw payloads through.
 * loadTemplates starts the list request. Every *Live field is a raw-typed alias of its source, not
 * a copy.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.TempLateListBean;

import network.ApiRequest;

import model.TemplateListModel;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class TemplateListViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<List<TempLateListBean>> templates;
    @NotNull
    public final MutableLiveData templatesLive;
    @NotNull
    public final MutableLiveData<Boolean> templateSwitch;
    @NotNull
    public final MutableLiveData templateSwitchLive;
    @NotNull
    public final MutableLiveData<Object> deleteResult;
    @NotNull
    public final MutableLiveData deleteResultLive;
    @NotNull
    public final MutableLiveData<Object> deleteAllResult;
    @NotNull
    public final MutableLiveData deleteAllResultLive;

    public TemplateListViewModel(@NotNull Application application) {
        super(application);
        this.templates = new MutableLiveData();
        this.templatesLive = this.templates;
        this.templateSwitch = new MutableLiveData();
        this.templateSwitchLive = this.templateSwitch;
        this.deleteResult = new MutableLiveData();
        this.deleteResultLive = this.deleteResult;
        this.deleteAllResult = new MutableLiveData();
        this.deleteAllResultLive = this.deleteAllResult;
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {
        if (tag != null) {
            switch(tag) {
                case "templateSwitch":
                    // True is posted on any success, whatever the payload.
                    templateSwitch.postValue(true);
                    return;
                case "deleteAllTemplates":
                    // The payload is posted unchanged, so observers decide what counts as success.
                    deleteAllResult.postValue(data);
                    return;
                case "getTemplateList":
                    List<TempLateListBean> dataList = (List)data;
                    // A null list skips the loop and is posted as null.
                    if (dataList != null) {
                        // Templates of type "3" are shown as enabled with id "1"
                        for (TempLateListBean template : dataList) {
                            if ("3".equals(template.getType())) {
                                // The beans are changed in place before posting. For example, a
                                // template with type "3" is posted with state "1" and templateId
                                // "1".
                                template.setState("1");
                                template.setTemplateId("1");
                            }
                        }
                    }

                    this.templates.postValue(dataList);
                    return;
                case "deleteTemplates":
                    deleteResult.postValue(data);
                    // Unknown tags post nothing.
                    return;
            }
        }

    }

    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
        if ("templateSwitch".equals(tag)) {
            // Only the switch reports failure. Errors for the list or delete tags are ignored, so
            // their streams keep their last values.
            templateSwitch.postValue(false);
        }

    }

    public final void loadTemplates() {
        // The cast relies on createModel returning a TemplateListModel.
        TemplateListModel model = (TemplateListModel)this.model;
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.path("api/doufa/userTemplate/findUserTemplate");
        // The element class is TempLateListBean, and the tag matches the "getTemplateList" case in
        // onSuccess.
        model.requestList("getTemplateList", builder.build(), TempLateListBean.class);
    }

    @Override
    public final BaseModel createModel() {
        return new TemplateListModel();
    }
}
