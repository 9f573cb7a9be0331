package base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.BaseErrorBean;

import callback.ResultListener;

/**
 * Base of the view models: owns the model that createModel returns and hears its results.
 * Failures end in onFailure, which posts them to errorData for the screen's handleError.
 */
public abstract class BaseViewModel extends AndroidViewModel implements ResultListener {
    @NonNull
    public final MutableLiveData<BaseErrorBean> errorData = new MutableLiveData<>();
    @NonNull
    public final BaseModel model;
    @NonNull
    public final BaseModel dataModel;
    @NonNull
    public final BaseModel repository;
    @NonNull
    public final BaseModel baseModel;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        model = createModel();
        model.setListener(this);
        dataModel = model;
        repository = model;
        baseModel = model;
    }

    public abstract BaseModel createModel();

    @Override
    public void onError(String tag, String code, String msg) {
        onFailure(tag, code, msg);
    }

    public void onFailure(String tag, String code, String msg) {
        errorData.postValue(new BaseErrorBean(tag, code, msg));
    }
}
