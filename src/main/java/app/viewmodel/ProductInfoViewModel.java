/*
 * Publishes a product's details as one LiveData. Every successful reply, whatever its tag, is cast
 * to ProductInformationBean and posted, and every failure posts null, so observers read null as a
 * failed load.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.ProductInformationBean;

import base.BaseViewModel;
import app.model.HttpRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 商品详情viewmodel
public final class ProductInfoViewModel extends BaseViewModel {
   @NotNull
   public MutableLiveData<ProductInformationBean> productInfoLive = new MutableLiveData<ProductInformationBean>();
   @NotNull
   public MutableLiveData<ProductInformationBean> productInfoData;
   
   public ProductInfoViewModel(@NotNull Application app) {
      super(app);
      this.productInfoData = this.productInfoLive;
   }
   
   @Override
   public BaseModel createModel() {
      return new HttpRepository();
   }
   
   @Override
   public void onSuccess(@Nullable String tag, @Nullable Object data) {
      // The tag is not checked, so any reply from this model must be this bean type or the cast
      // throws ClassCastException.
      this.productInfoLive.postValue(((ProductInformationBean) data));
   }
   
   @Override
   public void onError(@Nullable String tag, @Nullable String code, @Nullable String msg) {
      this.productInfoLive.postValue(null);
   }
}
