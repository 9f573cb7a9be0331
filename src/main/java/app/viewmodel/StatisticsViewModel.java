/*
 * Splits StatisticsModel results by tag into four LiveData streams: overall statistics, AI answer
 * details, radar chart data and people counts. For the AI and radar tags a null payload is sent to
 * the base onFailure with code "0" instead of being posted. aiAnswerDetails has no *Live alias,
 * while the other three each have a raw-typed alias that is the same object.
 */
package app.viewmodel;

import android.app.Application;

import com.example.pklibrary.base.BaseModel;
import com.example.pklibrary.bean.AiAnswerDetailsBean;
import com.example.pklibrary.bean.RadarChartDataBean;
import com.example.pklibrary.bean.StatisticsBean;
import com.example.pklibrary.bean.ZsdPeopleCountBean;

import model.StatisticsModel;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseViewModel;

public final class StatisticsViewModel extends BaseViewModel {
    @NotNull
    public final MutableLiveData<StatisticsBean> statistics;
    @NotNull
    public final MutableLiveData statisticsLive;
    @NotNull
    public final MutableLiveData<AiAnswerDetailsBean> aiAnswerDetails;
    @NotNull
    public final MutableLiveData<RadarChartDataBean> radarChartData;
    @NotNull
    public final MutableLiveData radarChartDataLive;
    @NotNull
    public final MutableLiveData<ZsdPeopleCountBean> zsdPeopleCount;
    @NotNull
    public final MutableLiveData zsdPeopleCountLive;

    public StatisticsViewModel(@NotNull Application application) {
        super(application);
        this.statistics = new MutableLiveData();
        this.statisticsLive = this.statistics;
        this.aiAnswerDetails = new MutableLiveData();
        this.radarChartData = new MutableLiveData();
        this.radarChartDataLive = this.radarChartData;
        this.zsdPeopleCount = new MutableLiveData();
        this.zsdPeopleCountLive = this.zsdPeopleCount;
    }

    @Override
    public final void onSuccess(@Nullable String tag, @Nullable Object data) {

        if (tag != null) {
            switch (tag) {
                case "getStatisticsData":
                    // Posted even when null, unlike the AI and radar cases.
                    this.statistics.postValue((StatisticsBean)data);
                    break;
                case "get_ai_data":
                    // Null is handed to onFailure with code "0" and no message; this class's own
                    // onError is empty.
                    if (data != null) {
                        this.aiAnswerDetails.postValue((AiAnswerDetailsBean)data);
                    } else {
                        this.onFailure(tag, "0", (String)null);
                    }
                    break;
                case "get_radar_chart_data":
                    if (data != null) {
                        this.radarChartData.postValue((RadarChartDataBean)data);
                    } else {
                        // Same null handling as the AI data case above.
                        this.onFailure(tag, "0", (String)null);
                    }
                    break;
                case "getZsdPcData":
                    // Posted even when null. Unknown tags are ignored.
                    this.zsdPeopleCount.postValue((ZsdPeopleCountBean)data);
            }
        }



    }

    /**
     * Errors post nothing to any of the four streams.
     */
    @Override
    public final void onError(@Nullable String tag, @Nullable String errCode, @Nullable String errMsg) {
    }

    @Override
    public final BaseModel createModel() {
        return new StatisticsModel();
    }
}
