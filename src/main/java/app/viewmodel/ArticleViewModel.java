/*
 * Backs an article details screen by sending like and unlike requests for the article or its
 * comments and routing each reply to a LiveData chosen by the request's tag. Both public like
 * methods share one private request builder and differ only in the tag the reply returns under.
 * Replies for the article details and for adding or deleting comments are routed here as well,
 * though no method in this class issues those requests.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.ArticleDetailsBean;

import base.BaseViewModel;
import network.ApiRequest;
import app.model.ArticleModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 文章详情 viewmodel
public final class ArticleViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<ArticleDetailsBean> articleLive = new MutableLiveData<ArticleDetailsBean>();
   @NotNull
   public final MutableLiveData<ArticleDetailsBean> articleData;
   @NotNull
   public final MutableLiveData<Object> deleteCommentLive = new MutableLiveData<Object>();
   @NotNull
   public final MutableLiveData<Object> deleteCommentData;
   @NotNull
   public final MutableLiveData<Object> commentLikeLive = new MutableLiveData<Object>();
   @NotNull
   public final MutableLiveData<Object> commentLikeData;
   @NotNull
   public final MutableLiveData<Object> addCommentLive = new MutableLiveData<Object>();
   @NotNull
   public final MutableLiveData<Object> addCommentData;
   /** The answer to a like of the article itself (requestOperate). */
   @NotNull
   public final MutableLiveData<Object> operateLive = new MutableLiveData<Object>();
   
   public ArticleViewModel(@NotNull Application application) {
      super(application);
      // Each *Data field aliases its *Live field; operateLive has no alias and is observed
      // directly.
      this.articleData = this.articleLive;
      this.deleteCommentData = this.deleteCommentLive;
      this.commentLikeData = this.commentLikeLive;
      this.addCommentData = this.addCommentLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new ArticleModel();
   }
   
   public final void likeComment(String type, String targetId) {
      like(type, targetId, "commentLikeState");
   }

   /** Likes or unlikes the target (type "1": an article); answered under "operate". */
   public final void requestOperate(String type, String targetId) {
      like(type, targetId, "operate");
   }

   // Toggles the user's like on the target (type "1" an article, "2" a comment).
   private void like(String type, String targetId, String tag) {
      // this.model must be the ArticleModel that createModel returns, or this cast throws
      // ClassCastException.
      ArticleModel articleModel = (ArticleModel) this.model;
      ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
      builder.url("api/sys/article/like/anon/like");
      // The body is built by hand; e.g. type 2 and targetId 7"x give
      // {"type":"2","targetId":"7\"x"}.
      builder.param("data", "{\"type\":\"" + escapeJson(type) + "\",\"targetId\":\"" + escapeJson(targetId) + "\"}");
      articleModel.requestObject(tag, builder.build(), Object.class);
   }
   
   // 转义 JSON 字符串中的反斜杠和引号
   private static String escapeJson(String value) {
      // Backslashes are doubled before quotes are escaped, so the backslash put in front of a
      // quote is not doubled again; e.g. C:\a"b becomes C:\\a\"b. A null value becomes the text
      // "null".
      return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if (tag != null) {
         // A tag that matches no case posts nothing.
         switch(tag) {
         case "commentLikeState": {
            this.commentLikeLive.postValue(data);
            break;
         }
         case "addComment": {
            this.addCommentLive.postValue(data);
            break;
         }
         case "deleteComment": {
            this.deleteCommentLive.postValue(data);
            break;
         }
            case "operate":
               this.operateLive.postValue(data);
               break;
            case "getArticleDetailsData":
               // The cast assumes the details reply is an ArticleDetailsBean; a null result is
               // posted as null.
               this.articleLive.postValue((ArticleDetailsBean) data);
               break;
         }
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      super.onError(tag, code, msg);
   }
}
