/*
 * Holds the state of a question practice session. It loads a question list, submits answers, and
 * routes the replies of collect, cancel-collect, delete and true-or-false requests by tag to
 * separate LiveData. Beside the server data it keeps per-page state in two sets of indexes:
 * selectedIds, whose size measures progress against the list, and doneIds, which isDone reads
 * unless allSelected overrides it. The query methods read the list's current value, so they
 * reflect only what the last list reply posted.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.ObjectSubmitBean;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.bean.TrueOrFalsePracticeEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import base.BaseViewModel;
import helper.JoinUtil;
import network.ApiRequest;
import app.model.QuestionModel;
import app.util.JsonUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionViewModel extends BaseViewModel {

   @NotNull
   public final MutableLiveData<ArrayList<QuestionDataBean>> questionsLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<ArrayList<QuestionDataBean>> questionsData;

   @NotNull
   public final MutableLiveData<Boolean> collectFlagLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<Boolean> collectFlagData;

   @NotNull
   public final MutableLiveData<String> collectLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<String> collectData;
   @NotNull
   public final MutableLiveData<String> cancelCollectLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<String> cancelCollectData;
   @NotNull
   public final MutableLiveData<String> deleteLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<String> deleteData;
   @NotNull
   public final MutableLiveData<TrueOrFalsePracticeEntity> trueFalseLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<TrueOrFalsePracticeEntity> trueFalseData;
   @NotNull
   public final MutableLiveData<String> submitLive = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<String> submitData;

   @Nullable
   public HomeBean.CurrentLearn currentLearn;
   /**
    * Only its size is used, by isAllChecked and progressText; being a HashSet, it counts each
    * index once even if it is added twice.
    */
   @NotNull
   public final HashSet<Integer> selectedIds = new HashSet<>();
   /**
    * Read by isDone unless allSelected is set.
    */
   @NotNull
   public final HashSet<Integer> doneIds = new HashSet<>();
   /** The pages whose answer is shown: doneIds under the name the answer button uses. */
   @NotNull
   public final HashSet<Integer> checkedPositions = doneIds;
   /** Posted when pages are marked done or all reset, so each page redraws its answer state. */
   @NotNull
   public final MutableLiveData<Boolean> answerState = new MutableLiveData<>();
   /**
    * answerShown and resetData below are this same LiveData, so a post under any of the three
    * names reaches observers of all three.
    */
   @NotNull
   public final MutableLiveData<Boolean> answerShown = answerState;
   @NotNull
   public final MutableLiveData<Boolean> resetData = answerState;

   /**
    * When true, isDone reports every index as done without reading doneIds.
    */
   public boolean allSelected;


   public QuestionViewModel(@NotNull Application app) {
      super(app);
      // Each *Data field is the same LiveData object as its *Live field.
      this.questionsData = this.questionsLive;
      this.collectFlagData = this.collectFlagLive;
      this.collectData = this.collectLive;
      this.cancelCollectData = this.cancelCollectLive;
      this.deleteData = this.deleteLive;
      this.trueFalseData = this.trueFalseLive;
      this.submitData = this.submitLive;
   }

   @Override
   public BaseModel createModel() {
      return new QuestionModel();
   }

   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if (tag == null) {
         return;
      }
      // Arrow cases do not fall through, and a tag that matches no case is ignored.
      switch (tag) {
         case "COLLECT_QUESTION_DATA" -> collectLive.postValue((String) data);
         case "COLLECT_QUESTION_DATA_CANCEL" -> cancelCollectLive.postValue((String) data);
         case "DELETE_QUESTION_DATA" -> deleteLive.postValue((String) data);
         case "GET_PAN_DUAN_DATA" -> trueFalseLive.postValue((TrueOrFalsePracticeEntity) data);
         case "SUBMIT_QUESTION_DATA" -> submitLive.postValue((String) data);
         // Both list tags post to questionsLive, so whichever reply arrives last replaces the
         // list; the cast is unchecked, so the element type is not verified here.
         case "GET_INFORMATION_DATA","GET_QUESTION_DATA" -> questionsLive.postValue((ArrayList<QuestionDataBean>) data);
      }
   }

   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      super.onError(tag, code, msg);
   }

   public final void loadQuestionList(@NotNull String s, @NotNull String zhishiId) {
      // this.model must be the QuestionModel that createModel returns, or this cast throws.
      QuestionModel questionModel = (QuestionModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/unlock/ptzl/list");
      // JoinUtil.joinParam receives the JSON pieces around zhishiId, the builder and the key
      // "data", and its result is the request sent; the reply fills questionsLive under
      // GET_INFORMATION_DATA.
      questionModel.requestList("GET_INFORMATION_DATA",
              JoinUtil.joinParam("{\"zhishiId\":\"", zhishiId, "\"}", builder, "data"), QuestionDataBean.class);
   }

   /** 返回当前题目列表 */
   @NotNull
   public final List<QuestionDataBean> questionList() {
      List<QuestionDataBean> list = questionsData.getValue();
      // With no list loaded yet, it returns an immutable empty list, so callers may iterate over
      // it but not add to it.
      return list != null ? list : java.util.Collections.emptyList();
   }

   /** 第 idx 题是否做完 */
   public final boolean isDone(int idx) {
      if (allSelected) return true;
      return doneIds.contains(idx);
   }

   /** 第 idx 题还没有选答案 */
   public final boolean isNotDone(int idx) {
      QuestionDataBean question = questionAt(idx);
      // A missing question counts as not done, and so does one whose user answer is empty.
      return question == null || question.getUserAnswer().isEmpty();
   }

   /** 第 idx 题详情 */
   @Nullable
   public final QuestionDataBean questionAt(int idx) {
      ArrayList<QuestionDataBean> list = questionsData.getValue();
      // Returns null only when no list is loaded; an idx outside the loaded list makes get throw
      // IndexOutOfBoundsException.
      return list != null ? list.get(idx) : null;
   }

   /** 是否所有题目都已完成 */
   public final boolean isAllChecked() {
      ArrayList<QuestionDataBean> list = questionsLive.getValue();
      // False before any list loads; e.g. with 10 questions it turns true once selectedIds holds
      // 10 indexes.
      return list != null && selectedIds.size() == list.size();
   }

   /** 提交练习结果 */
   public final void submitAnswer(@NotNull ObjectSubmitBean bean) {
      QuestionModel questionModel = (QuestionModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/doufa/fkmjQtRecord/add");
      // The bean is serialized through JsonUtil with an adapter for Object and sent under "data";
      // the String reply is posted to submitLive.
      builder.param("data", JsonUtil.toJson(JsonUtil.parser.adapter(Object.class), bean));
      questionModel.requestObject("SUBMIT_QUESTION_DATA",
              builder.build(), String.class);
   }

   /** 进度文本 */
   @NotNull
   public final String progressText() {
      // e.g. 3 selected indexes and 10 loaded questions give "3/10"; with no list loaded, the
      // denominator is 0.
      return new StringBuilder()
              .append(selectedIds.size()).append('/')
              .append(questionList().size())
              .toString();
   }
}
