/*
 * Receives order results from an OrderModel and posts them to ordersData, which orders aliases.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.OrderBean;

import java.util.List;

import model.OrderModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderViewModel extends BaseViewModel {

    public final MutableLiveData<List<OrderBean>> ordersData = new MutableLiveData<>();
    public final MutableLiveData<List<OrderBean>> orders;

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // The tag is not checked: every success result is cast to a list of orders and posted, so
        // a null bean posts null.
        this.ordersData.postValue((List) bean);
    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new OrderModel();
        return startMsg;
    }

    public OrderViewModel(@NotNull Application application) {
        super(application);
        // orders and ordersData are one object.
        this.orders = this.ordersData;
    }
}
