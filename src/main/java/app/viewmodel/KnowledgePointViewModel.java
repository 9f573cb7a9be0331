package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.KnowledgePointAdapterBean;
import com.example.pklibrary.bean.KnowledgePointsBean;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.KnowledgePointModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the expandable group list for the adapter from the five point lists. adapterList is kept
 * in step with the latest response.
 */
public final class KnowledgePointViewModel extends BaseViewModel {
    public final MutableLiveData<KnowledgePointsBean> pointData = new MutableLiveData<>();
    public final MutableLiveData point;
    public final ArrayList<KnowledgePointAdapterBean> adapterList = new ArrayList<>();

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object bean) {
        // Groups are added in a fixed order, and only for non-empty lists. So a group's index
        // depends on which lists were empty and does not identify a category.
        if (bean != null) {
            ArrayList adapterBeans = new ArrayList();
            // "isEmpty() ^ true" is simply the negation of isEmpty.
            if (((KnowledgePointsBean)bean).getNewList().isEmpty() ^ true) {
                adapterBeans.add(new KnowledgePointAdapterBean("增修必学", "", ((KnowledgePointsBean)bean).getNewList(), false));
            }

            if (((KnowledgePointsBean)bean).getMustMasterList().isEmpty() ^ true) {
                adapterBeans.add(new KnowledgePointAdapterBean("必须掌握", "", ((KnowledgePointsBean)bean).getMustMasterList(), false));
            }

            if (((KnowledgePointsBean)bean).getShouldMasterList().isEmpty() ^ true) {
                adapterBeans.add(new KnowledgePointAdapterBean("要掌握", "", ((KnowledgePointsBean)bean).getShouldMasterList(), false));
            }

            if (((KnowledgePointsBean)bean).getLostPropertyList().isEmpty() ^ true) {
                adapterBeans.add(new KnowledgePointAdapterBean("拾遗", "", ((KnowledgePointsBean)bean).getLostPropertyList(), false));
            }

            if (((KnowledgePointsBean)bean).getUnderstandList().isEmpty() ^ true) {
                adapterBeans.add(new KnowledgePointAdapterBean("了解", "", ((KnowledgePointsBean)bean).getUnderstandList(), false));
            }

            // On the very first load, only the first group starts expanded.
            if (this.adapterList.isEmpty()) {
                if (adapterBeans.size() > 0) {
                    ((KnowledgePointAdapterBean)adapterBeans.get(0)).setShowChild(true);
                }
            } else {
                // keep the expanded state of groups that are still in the same place
                if (this.adapterList.size() == adapterBeans.size()) {
                    // Expanded state is copied only when the group count is unchanged and the
                    // names at the same index match. Otherwise the new group keeps the value it
                    // was built with.
                    int i = 0;

                    for(int size = this.adapterList.size(); i < size; ++i) {
                        if (Intrinsics.areEqual(((KnowledgePointAdapterBean)this.adapterList.get(i)).getName(), ((KnowledgePointAdapterBean)adapterBeans.get(i)).getName())) {
                            ((KnowledgePointAdapterBean)adapterBeans.get(i)).setShowChild(((KnowledgePointAdapterBean)this.adapterList.get(i)).getShowChild());
                        }
                    }
                }

                // Cleared only after the old states have been read above.
                this.adapterList.clear();
            }

            this.adapterList.addAll((Collection)adapterBeans);
        }

        // A null bean skips the rebuild and leaves adapterList as it was, but observers still
        // receive null.
        this.pointData.l((KnowledgePointsBean) bean);
    }

    @Override
    public final void onFailure(@Nullable String tag, @Nullable String code, @Nullable String msg) {
    }

    @Override
    public final BaseModel createModel() {
        BaseModel startMsg = new KnowledgePointModel();
        return startMsg;
    }

    public KnowledgePointViewModel(@NotNull Application application) {
        super(application);
        this.point = this.pointData;
    }
}
