/*
 * Exposes the result of the "getDataList" request as one AiDetailsObjectBean LiveData. Replies
 * under other tags are dropped, and failures go to the base class's handler.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.AiDetailsObjectBean;

import base.BaseViewModel;
import app.model.AiDetailsModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AiDetailsViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<AiDetailsObjectBean> aiDetailsLive = new MutableLiveData<AiDetailsObjectBean>();
   @NotNull
   public final MutableLiveData<AiDetailsObjectBean> aiDetailsData;
   
   public AiDetailsViewModel(@NotNull Application application) {
      super(application);
      // aiDetailsData names the same object as aiDetailsLive, not a copy.
      this.aiDetailsData = this.aiDetailsLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new AiDetailsModel();
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if ("getDataList".equals(tag)) {
         // The cast expects the model to deliver this bean type for the tag; a null result passes
         // the cast and is posted as null.
         this.aiDetailsLive.postValue((AiDetailsObjectBean) data);
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      super.onError(tag, code, msg);
   }
}
