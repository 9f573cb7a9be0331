/*
 * Loads AI answer details for a problem and routes replies for radar chart data and a
 * ZsdPeopleCountBean to their own LiveData. loadAiDetail builds an OkHttp POST by hand on the
 * client held by ApiRequest and passes the prepared call to RadarModel under "get_ai_data". In
 * onSuccess, a null result for the AI or radar tags becomes a failure instead of a post.
 * Exceptions raised while the call is built escape unchecked through sneakyThrow.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.AiAnswerDetailsBean;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.ZsdPeopleCountBean;

import java.util.ArrayList;

import base.BaseViewModel;
import network.ApiRequest;
import app.model.RadarModel;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RadarChartViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<AiAnswerDetailsBean> aiAnswerDetails = new MutableLiveData<AiAnswerDetailsBean>();
   @NotNull
   public final MutableLiveData<AiAnswerDetailsBean> aiAnswerDetailsData;
   @NotNull
   public final MutableLiveData<RadarChartDataBean> radarChartLive = new MutableLiveData<RadarChartDataBean>();
   @NotNull
   public final MutableLiveData<RadarChartDataBean> radarChartData;
   @NotNull
   public final MutableLiveData<ZsdPeopleCountBean> peopleCountLive = new MutableLiveData<ZsdPeopleCountBean>();
   @NotNull
   public final MutableLiveData<ZsdPeopleCountBean> peopleCountData;
   
   public RadarChartViewModel(@NotNull Application application) {
      super(application);
      this.aiAnswerDetailsData = this.aiAnswerDetails;
      this.radarChartData = this.radarChartLive;
      // Each *Data field is the same LiveData as the field it is assigned from.
      this.peopleCountData = this.peopleCountLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new RadarModel();
   }
   
   public final void loadAiDetail(@NotNull String problemId) {
      try {
         RadarModel radarModel = (RadarModel) this.model;
         Request.Builder requestBuilder = new Request.Builder();
         // Both lists stay empty, so the POST body is an empty form and problemId travels only in
         // the path.
         ArrayList<String> names = new ArrayList<>();
         ArrayList<String> values = new ArrayList<>();
         System.out.println("HttpUtil.Builder \u521d\u59cb\u53161\u6b21");
         String url = "http://content.example/api/repository/v2/anon/doufa/get/" + problemId;
         requestBuilder.url(url);
         OkHttpClient client = ApiRequest.okHttpClient;
         // With no client set up in ApiRequest, this throws, and the catch below passes that same
         // Exception on to the caller unchecked.
         if (client == null) {
            throw new Exception("the HttpClient is not init");
         }
         // 以空表单发送 POST 请求
         requestBuilder.method("POST", new FormBody(names, values));
         // newCall only prepares the call; running it is left to RadarModel.requestObject, with
         // the tag that onSuccess matches.
         radarModel.requestObject("get_ai_data", client.newCall(requestBuilder.build()), AiAnswerDetailsBean.class);
      } catch (Throwable throwable) {
         // sneakyThrow itself throws, so this throw is never reached; it only lets the compiler
         // treat the catch as ending the method.
         throw sneakyThrow(throwable);
      }
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if (tag != null) {
         // Each case confirms the tag with equals, so a tag that only shares a hash posts nothing,
         // and unknown tags are ignored.
         switch(tag.hashCode()) {
         case -933071496: {
            if (tag.equals("get_ai_data")) {
               if (data == null) {
                  // A null AI result becomes a failure with an empty code and a null message, so
                  // observers of aiAnswerDetails get no null from here.
                  this.onFailure(tag, "", (String) null);
               } else {
                  this.aiAnswerDetails.postValue((AiAnswerDetailsBean) data);
               }
            }
            break;
         }
            case -1976053326:
               if (tag.equals("getZsdPcData")) {
                  // Unlike the other two tags, a null people-count result is posted as null.
                  this.peopleCountLive.postValue((ZsdPeopleCountBean) data);
               }
               break;
         case -1992558579: {
            if (tag.equals("get_radar_chart_data")) {
               if (data == null) {
                  this.onFailure(tag, "", (String) null);
               } else {
                  this.radarChartLive.postValue((RadarChartDataBean) data);
               }
            }
            break;
         }
         }
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      super.onError(tag, code, msg);
   }
   
   // 不声明受检异常而重新抛出
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, and T is inferred as RuntimeException at the call, so any
      // Throwable, checked ones included, leaves without a throws clause.
      throw (T) thrown;
   }
}
