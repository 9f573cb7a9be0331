/*
 * Drives a practice report screen. It loads the report's question list, submits unlock results,
 * and stores learning and wrong-question records, each as a tagged request. onSuccess routes only
 * three tags: report data, submit results and a lock flag. The record requests go out under the
 * empty tag, so their replies are dropped. The empty onError swallows failures of every tag, so a
 * failed request leaves every LiveData unposted.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.ReportSubmitResultBean;
import com.example.pklibrary.bean.SubmitQuestionBean;

import java.util.ArrayList;
import java.util.List;

import base.BaseViewModel;
import helper.JoinUtil;
import network.ApiRequest;
import app.model.ReportModel;
import app.util.JsonUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportViewModel2 extends BaseViewModel {
   @NotNull
   public final ArrayList<QuestionDataBean> questionList = new ArrayList();
   @NotNull
   public final MutableLiveData<ReportSubmitResultBean> submitResultLive = new MutableLiveData<ReportSubmitResultBean>();
   @NotNull
   public final MutableLiveData<Boolean> lockFlagLive = new MutableLiveData<Boolean>();
   @NotNull
   public final MutableLiveData<Boolean> lockFlagData;
   @NotNull
   public final MutableLiveData<List<QuestionDataBean>> reportLive = new MutableLiveData<List<QuestionDataBean>>();
   @NotNull
   public final MutableLiveData<List<QuestionDataBean>> reportData;
   
   public ReportViewModel2(@NotNull Application application) {
      super(application);
      // The *Data fields alias their *Live fields; submitResultLive has no alias and is observed
      // directly.
      this.lockFlagData = this.lockFlagLive;
      this.reportData = this.reportLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new ReportModel();
   }
   
   // 加载报告
   public final void loadReport(@NotNull String recordId) {
      ReportModel reportModel = (ReportModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/fkmjQtRecord/get");
      // joinParam receives the JSON pieces around recordId, the builder and the key "data"; the
      // reply reaches reportLive under getReportData.
      reportModel.requestList("getReportData", JoinUtil.joinParam("{\"recordId\":\"", recordId, "\"}", builder, "data"), QuestionDataBean.class);
   }
   
   /** Loads the report again, for the retry on a failed load. */
   public final void reloadReport(@NotNull String recordId) {
      // Reuses the same recordId, so a retry sends a request identical to the first load.
      loadReport(recordId);
   }

   // 提交解锁结果
   public final void submitUnlock(@Nullable String unlockType, @NotNull String body) {
      ReportModel reportModel = (ReportModel) this.model;
      // Only unlockType exactly "10" picks the first path; null or any other value, e.g. "3",
      // picks the v2 path.
      String path = "10".equals(unlockType) ? "api/doufa/unlock/complete/new" : "api/doufa/unlock/complete/v2";
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url(path);
      // body is sent as given under "data", so the caller must already have built its JSON.
      builder.param("data", body);
      reportModel.requestObject("submitResult", builder.build(), ReportSubmitResultBean.class);
   }
   
   // 保存学习记录
   public final void saveLearnRecord(@NotNull String body) {
      ReportModel reportModel = (ReportModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/aiclass/anon/learn/record/add");
      builder.param("data", body);
      // The empty tag matches no branch of onSuccess, so the reply is posted nowhere.
      reportModel.requestObject("", builder.build(), String.class);
   }
   
   // 提交错题
   public final void submitError(@NotNull SubmitQuestionBean bean) {
      ReportModel reportModel = (ReportModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/aiUserErrorQt/add");
      // The bean is serialized through JsonUtil with an adapter for Object; like saveLearnRecord,
      // the empty tag means the Boolean reply is not posted.
      builder.param("data", JsonUtil.toJson(JsonUtil.parser.adapter(Object.class), bean));
      reportModel.requestObject("", builder.build(), Boolean.class);
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if (tag != null) {
         // Each case confirms the tag with equals, so a tag that only shares a hash, or an unknown
         // tag, posts nothing.
         switch(tag.hashCode()) {
         case 543808567:
            if (tag.equals("lockNextZhishi")) {
               this.lockFlagLive.postValue((Boolean) data);
            }
            break;
         case 1274315349:
            // A null submit result is skipped instead of posted, so observers see only delivered
            // results.
            if (tag.equals("submitResult") && data != null) {
               this.submitResultLive.postValue((ReportSubmitResultBean) data);
            }
            break;
         case 1633138420:
            if (tag.equals("getReportData")) {
               // The raw List cast is unchecked; the elements are whatever the model built for
               // QuestionDataBean.
               this.reportLive.postValue((List) data);
            }
         }
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
   }
}
