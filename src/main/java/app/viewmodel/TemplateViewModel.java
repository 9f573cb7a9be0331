/*
 * Sends a template learning action and publishes the returned template list. addTemplate posts the
 * bean as JSON together with its veidoo value as a separate parameter. onSuccess ignores the tag,
 * so whatever reply arrives is posted to templatesLive as a list, and failures post nothing.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.PreviewTemplateBean;
import com.example.pklibrary.bean.TemplateAddBean;

import java.util.List;

import base.BaseViewModel;
import network.ApiRequest;
import app.model.TemplateModel;
import app.util.JsonUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TemplateViewModel extends BaseViewModel {
   @NotNull
   public MutableLiveData<List<PreviewTemplateBean>> templatesLive = new MutableLiveData<List<PreviewTemplateBean>>();
   @NotNull
   public MutableLiveData<List<PreviewTemplateBean>> templatesData;
   
   public TemplateViewModel(@NotNull Application application) {
      super(application);
      this.templatesData = this.templatesLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new TemplateModel();
   }
   
   // 提交模板学习操作
   public final void addTemplate(@NotNull TemplateAddBean bean) {
      TemplateModel templateModel = (TemplateModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/userTemplate/addKnowledgeWeight");
      // The bean is serialized through JsonUtil with an adapter for TemplateAddBean.
      builder.param("data", JsonUtil.toJson(JsonUtil.parser.adapter(TemplateAddBean.class), bean));
      // veidoo is also sent on its own, turned into text by String.valueOf.
      builder.param("veidoo", String.valueOf(bean.getVeidoo()));
      // The empty tag does not matter, because onSuccess posts every reply whatever its tag.
      templateModel.requestList("", builder.build(), PreviewTemplateBean.class);
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      // The raw List cast is unchecked; a null result is posted as null.
      this.templatesLive.postValue(((List) data));
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
   }
}
