/*
 * A view model with no data of its own: it binds a BlankModel and ignores every reply, so success
 * and failure alike change nothing on screen.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;

import base.BaseViewModel;
import model.BlankModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlankViewModel extends  BaseViewModel {
   public BlankViewModel(@NotNull Application application) {
      super(application);
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
   }
   
   @Override
   public BaseModel createModel() {
      return new BlankModel();
   }
}
