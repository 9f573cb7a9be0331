/*
 * Publishes the reply of any TextModel request as one String LiveData; the tag is ignored and
 * failures post nothing.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;

import base.BaseViewModel;
import app.model.TextModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<String> textLive = new MutableLiveData<String>();
   @NotNull
   public final MutableLiveData<String> textData;
   
   public TextViewModel(@NotNull Application application) {
      super(application);
      // textData is the same LiveData object as textLive.
      this.textData = this.textLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new TextModel();
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      // Every reply must be a String or null, or this cast throws ClassCastException.
      this.textLive.postValue((String) data);
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
   }
}
