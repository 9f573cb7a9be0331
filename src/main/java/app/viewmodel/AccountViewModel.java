/*
 * Turns the replies of account requests into observable state, chosen by the request's tag. A
 * password reset and an SMS code request each end in true or false, posted to their own LiveData.
 * Replies under any other tag only raise a toast. No request is issued here; the class only reacts
 * to the base class's onSuccess and onError callbacks.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;

import base.BaseViewModel;
import app.model.AccountModel;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountViewModel extends BaseViewModel {
   @NotNull
   public final MutableLiveData<String> accountLive = new MutableLiveData<String>();
   @NotNull
   public final MutableLiveData<String> accountData;
   @NotNull
   public final MutableLiveData<Boolean> resetLive = new MutableLiveData<Boolean>();
   @NotNull
   public final MutableLiveData<Boolean> resetData;
   @NotNull
   public final MutableLiveData<Boolean> smsLive = new MutableLiveData<Boolean>();
   @NotNull
   public final MutableLiveData<Boolean> smsData;
   
   public AccountViewModel(@NotNull Application application) {
      super(application);
      // Each *Data field is the same LiveData object as its *Live field, so observers of either
      // name see the same posts.
      this.accountData = this.accountLive;
      this.resetData = this.resetLive;
      this.smsData = this.smsLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new AccountModel();
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      if ("resetPassword".equals(tag)) {
         this.resetLive.postValue(Boolean.TRUE);
      } else if ("smsCode".equals(tag)) {
         this.smsLive.postValue(Boolean.TRUE);
      } else {
         Application application = getApplication();
         // String.valueOf turns a null result into the text "null" instead of failing.
         ToastUtils.show(application, String.valueOf(data));
      }
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      if ("resetPassword".equals(tag)) {
         this.resetLive.postValue(Boolean.FALSE);
      } else if ("smsCode".equals(tag)) {
         this.smsLive.postValue(Boolean.FALSE);
         // Only the SMS failure also posts its code and message to the shared errorData; a failed
         // reset is seen only as false.
         this.errorData.postValue(new BaseErrorBean(tag, code, msg));
      } else {
         Application application = getApplication();
         ToastUtils.show(application, msg == null ? "" : msg);
      }
   }
}
