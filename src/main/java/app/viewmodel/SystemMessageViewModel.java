/*
 * Serves the system message screens. It requests a page of messages and the activation record
 * list, and posts replies for those and for message details and a "jh_activation_code" result to
 * separate LiveData chosen by tag. Each request goes through SystemModel as a list request, with a
 * JSON body under "data" when it has parameters.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.AiAnswerDetailsBean;
import com.example.pklibrary.bean.JhjlBean;
import com.example.pklibrary.bean.SystemDetailsBean;
import com.example.pklibrary.bean.SystemMessageBean;

import java.util.List;

import base.BaseViewModel;
import network.ApiRequest;
import app.model.SystemModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemMessageViewModel extends BaseViewModel {
   
   @NotNull
   public final MutableLiveData<AiAnswerDetailsBean> aiAnswerDetails = new MutableLiveData<AiAnswerDetailsBean>();
   @NotNull
   public final MutableLiveData<AiAnswerDetailsBean> aiAnswerDetailsData;
   @NotNull
   public final MutableLiveData<List<SystemMessageBean>> systemMessages = new MutableLiveData<List<SystemMessageBean>>();
   @NotNull
   public final MutableLiveData<List<SystemMessageBean>> systemMessagesData;
   @NotNull
   public final MutableLiveData<SystemDetailsBean> systemDetails = new MutableLiveData<SystemDetailsBean>();
   @NotNull
   public final MutableLiveData<SystemDetailsBean> systemDetailsData;
   @NotNull
   public final MutableLiveData<List<JhjlBean>> jhjlList = new MutableLiveData<List<JhjlBean>>();
   @NotNull
   public final MutableLiveData<List<JhjlBean>> jhjlListData;
   
   public SystemMessageViewModel(@NotNull Application application) {
      super(application);
      this.aiAnswerDetailsData = this.aiAnswerDetails;
      this.systemMessagesData = this.systemMessages;
      this.systemDetailsData = this.systemDetails;
      // Each *Data field is the same LiveData object as the field it is assigned from.
      this.jhjlListData = this.jhjlList;
   }
   
   @Override
   public BaseModel createModel() {
      return new SystemModel();
   }
   
   // 加载消息列表
   public final void loadSystemMessages(int pageNum, int pageSize) {
      SystemModel systemModel = (SystemModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/sys/systemmessage/anon/list");
      // e.g. page 2 with size 20 gives {"pageNum":2,"pageSize":20}; the numbers go out as JSON
      // numbers with no bounds check, so 0 or negative values are sent as given.
      builder.param("data", "{\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + "}");
      systemModel.requestList("getSystemMessage", builder.build(), SystemMessageBean.class);
   }
   
   // 加载激活明细
   public final void loadJhjlData() {
      SystemModel systemModel = (SystemModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/jhm/jhmLog/getJhList");
      // No data parameter is added; the reply reaches jhjlList under getJhjlData.
      systemModel.requestList("getJhjlData", builder.build(), JhjlBean.class);
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if (tag != null) {
         // The null check above is needed because a switch on a null String throws
         // NullPointerException; unknown tags are ignored.
         switch(tag) {
         case "getSystemMessage": {
            // The raw List cast is unchecked, so the element type is not verified here.
            this.systemMessages.postValue(((List) data));
            break;
         }
            case "jh_activation_code":
               // No method in this class issues this tag; the cast expects an AiAnswerDetailsBean.
               this.aiAnswerDetails.postValue((AiAnswerDetailsBean) data);
               break;
         case "getSystemDetails": {
            this.systemDetails.postValue(((SystemDetailsBean) data));
            break;
         }
            case "getJhjlData":
               this.jhjlList.postValue((List) data);
               break;
         }
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      // Failures of every tag go to the base class's handler.
      super.onError(tag, code, msg);
   }
}
