/*
 * Shows the learner's practice statistics on two radar charts and a line chart. initData sends two
 * requests through the view model's data model: one for radar data keyed by learn type, and one
 * for per-point counts. The radarChartData and peopleCountData observers then configure and fill
 * the charts. Both radar charts read the same data bean: the first plots the user's percentages
 * alone, and the second overlays the user series and the total series. The three chart views come
 * from initViewBinding, which throws if any of them is missing.
 */
package com.example.pklibrary.activity

import android.graphics.Color
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.binding.ChartScrollBinding
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.RadarChartDataBean
import com.example.pklibrary.bean.ZsdPeopleCountBean
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import network.ApiRequest
import app.viewmodel.RadarChartViewModel
import androidx.viewbinding.ViewBindings
import app.listeners.RadarLabelFormatter
import app.listeners.RadarLawLabelFormatter
import app.listeners.ZsdCountLabelFormatter
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet

/**
 * 学习统计的个人做题统计
 */
class RadarChartActivity : BaseActivity<ChartScrollBinding, RadarChartViewModel>() {
    /**
     * DEFAULT_VALUE supplies the zero minimum for every chart axis below.
     */
    companion object {
        //默认值
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun initModel() {
        //使用this的原因是因为this所代表的是具体页面实例对象
        model.radarChartData.observe(this@RadarChartActivity, Observer {
            // Each observer calls resetLoadingState on its own, whether or not the other request
            // has returned.
            resetLoadingState()
            if(it == null){
                showStatus("暂无数据",null)
            }else{
                //进行做题情况
                if(!it.userRadar.isNullOrEmpty() && !it.totalRadar.isNullOrEmpty() && it.userRadar.size == it.totalRadar.size){
                    // Drawn only when both lists are non-empty and of equal size; otherwise this
                    // chart is left untouched. Inside apply `this` is the chart, so `it` still
                    // refers to the RadarChartDataBean.
                    binding!!.radarChart.apply {
                        val entries = ArrayList<RadarEntry>()
                        // Items that are null or have an empty percent are skipped, so there can
                        // be fewer points than axis labels; a non-numeric percent makes toFloat
                        // throw NumberFormatException.
                        it.userRadar!!.forEach { item->
                            if(item != null && !item.percent.isNullOrEmpty()){
                                // Percent strings become fractions: "75" gives 0.75, which fits
                                // the 0 to 1 y-axis range set below.
                                entries.add(RadarEntry(item.percent.toFloat() / 100))
                            }
                        }
                        //设置雷达图各框框的颜色
                        webColor = Color.parseColor("#666666")
                        //设置雷达图内部框框的颜色
                        webColorInner = Color.parseColor("#999999")
                        setBackgroundColor(Color.WHITE)
                        //外围文字的设置
                        xAxis.apply {
                            textColor = Color.parseColor("#666666")
                            textSize = 12f
                            valueFormatter = RadarLabelFormatter(it)
                        }
                        //设置文字
                        yAxis.apply {
                            setDrawLabels(false)
                            textColor = Color.parseColor("#666666")
                            // With the axis fixed at 0 to 1, a value of 1 (100 percent) reaches
                            // the outer web.
                            axisMaximum = 1f
                            axisMinimum = DEFAULT_VALUE.toFloat()
                            // One label per total item, so the spoke count follows the size of the
                            // total list.
                            labelCount = it.totalRadar!!.size
                        }
                        // 禁止绘制图标签
                        description.isEnabled = false
                        // 禁止绘制图例
                        legend.apply {
                            isEnabled = false
                            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                            orientation = Legend.LegendOrientation.HORIZONTAL
                        }
                        val dataSetA = RadarDataSet(entries,"个人做题列表")
                        dataSetA.apply {
                            setColor(Color.parseColor("#1890FF"))
                            setFillColor(Color.WHITE)
                            setDrawFilled(true)
                            // Fill alpha is on a 0 to 255 scale, so 30 is about 12 percent opaque.
                            setFillAlpha(30)
                            setLineWidth(2.0f)
                            setDrawValues(false)
                            setValueTextSize(12.0f)
                            setValueTextColor(Color.parseColor("#666666"))
                        }
                        val radarData = RadarData(dataSetA)
                        data = radarData
                        // Assigning data and then invalidating redraws the chart with the new set.
                        invalidate()
                    }
                }
                // Same guard as above, evaluated separately for the comparison chart.
                if(!it.userRadar.isNullOrEmpty() && !it.totalRadar.isNullOrEmpty() && it.userRadar.size == it.totalRadar.size){
                    binding!!.radarChartSecond.apply {
                        val entries1 = ArrayList<RadarEntry>()
                        // Both series are filtered the same way, so an item skipped in only one
                        // list shifts that series' points relative to the other.
                        it.userRadar!!.forEach { item->
                            if(item != null && !item.percent.isNullOrEmpty())
                                entries1.add(RadarEntry(item.percent.toFloat() / 100))
                        }
                        val entries2 = ArrayList<RadarEntry>()
                        it.totalRadar!!.forEach { item->
                            if(item != null && !item.percent.isNullOrEmpty())
                                entries2.add(RadarEntry(item.percent.toFloat() / 100))
                        }
                        //设置雷达图各框框的颜色
                        webColor = Color.parseColor("#666666")
                        //设置雷达图内部框框的颜色
                        webColorInner = Color.parseColor("#999999")
                        setBackgroundColor(Color.WHITE)
                        //外围文字的设置
                        xAxis.apply {
                            textColor = Color.parseColor("#666666")
                            textSize = 12f
                            // Spoke labels here come from RadarLawLabelFormatter rather than the
                            // formatter used on the first chart.
                            valueFormatter = RadarLawLabelFormatter(it)
                        }
                        //设置文字
                        yAxis.apply {
                            setDrawLabels(false)
                            textColor = Color.parseColor("#666666")
                            axisMaximum = 1f
                            axisMinimum = DEFAULT_VALUE.toFloat()
                            labelCount = it.totalRadar!!.size
                        }
                        // 禁止绘制图标签
                        description.isEnabled = false
                        // 禁止绘制图例
                        legend.apply {
                            isEnabled = false
                            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                            orientation = Legend.LegendOrientation.HORIZONTAL
                        }
                        val dataSetA = RadarDataSet(entries1,"个人")
                        dataSetA.apply {
                            setColor(Color.RED)
                            setFillColor(Color.WHITE)
                            setDrawFilled(true)
                            setFillAlpha(30)
                            setLineWidth(2.0f)
                            setDrawValues(false)
                            setValueTextSize(12.0f)
                            setValueTextColor(Color.parseColor("#666666"))
                        }
                        val dataSetB = RadarDataSet(entries2,"平均")
                        dataSetB.apply {
                            setColor(Color.BLUE)
                            setFillColor(Color.WHITE)
                            setDrawFilled(true)
                            setFillAlpha(30)
                            setLineWidth(2.0f)
                            setDrawValues(false)
                            setValueTextSize(12.0f)
                            setValueTextColor(Color.parseColor("#666666"))
                        }
                        // Both sets share one RadarData, so the user and total series are drawn on
                        // the same web.
                        val radarData = RadarData(dataSetA,dataSetB)
                        data = radarData
                        invalidate()
                    }
                }
            }
        })
        model.peopleCountData.observe(this@RadarChartActivity, Observer {
            resetLoadingState()
            // An empty passStat or passFreedomStat also ends here, although the plotted points
            // themselves come from list.
            if(it == null || it.passStat.isNullOrEmpty() || it.passFreedomStat.isNullOrEmpty()){
                showStatus("暂无数据",null)
                return@Observer
            }
            binding!!.lineChart.apply {
                val entries: ArrayList<Entry> = ArrayList()
                // Each list item becomes one point, with x as its index and y as its userCount, so
                // five items give x values 0 to 4.
                for (i in it.list.indices) {
                    entries.add(
                        Entry(i.toFloat(), it.list[i].userCount.toFloat())
                    )
                }
                val dataSet  = LineDataSet(entries, "人数").apply {
                    setColor(Color.parseColor("#217ff3"))
                    setFillColor(Color.parseColor("#08217ff3"))
                    setDrawFilled(true)
                    setFillAlpha(10)
                    setLineWidth(1.0f)
                    setDrawCircleHole(false)
                    setDrawCircles(false)
                    // Point values are shown truncated to integers, so 12.7 displays as "12".
                    setValueFormatter { value, _, _, _ -> value.toInt().toString() }
                }
                val lineData = LineData(dataSet)
                data = lineData
                // Scaling is off on both axes, so the visible range stays as set below.
                setScaleXEnabled(false)
                setScaleYEnabled(false)
                it.list.size
                // These calls follow the data assignment, so the x range they use already reflects
                // the entries. At most one x unit is visible, and the view moves to the last
                // index, x = 4 for five items; an empty list moves it to -1.
                setVisibleXRangeMaximum(1.0f)
                moveViewToX((entries.size - 1).toFloat())
                //x 轴处理
                xAxis.apply {
                    // labelCount equals the number of points, and granularity 1 keeps labels on
                    // whole indices; ZsdCountLabelFormatter receives the bean to produce them.
                    labelCount = entries.size
                    granularity = 1f
                    valueFormatter = ZsdCountLabelFormatter(it)
                }
                // 禁止绘制图标签
                description.isEnabled = false
                xAxis.position = XAxis.XAxisPosition.BOTTOM

                legend.isEnabled = false
                // Only the left axis is shown; it starts at 0 and its labels are truncated to
                // integers.
                axisRight.isEnabled = false

                axisLeft.apply {
                    axisMinimum = DEFAULT_VALUE.toFloat()
                    valueFormatter = object : IAxisValueFormatter {
                        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                            return value.toInt().toString()
                        }
                    }
                }
                // notifyDataSetChanged recomputes the chart's ranges after the axis changes above,
                // and invalidate then redraws.
                notifyDataSetChanged()
                invalidate()
            }
        })
    }

    override fun initData() {
        setTitleText("学习统计")
        showLoading()
        // learnType is "2" when PkApplication reports the second learn type, else "1". It is sent
        // both as its own parameter and inside the JSON data string, for example
        // {"learnType":"2"}.
        val learnType = if(PkApplication.isSecondLearnType()) "2" else "1"
        val radarBuilder = ApiRequest.Builder()
        radarBuilder.url("api/doufa/aiclass/anon/learn/radar")
        radarBuilder.addParam("learnType", learnType)
        radarBuilder.addParam("data", "{\"learnType\":\"" + learnType + "\"}")
        // Each request is tagged with a string key and the bean class its response is parsed into.
        model.dataModel.request("get_radar_chart_data", radarBuilder.build(), RadarChartDataBean::class.java)
        //查询知识点做题人数的数据
        val statBuilder = ApiRequest.Builder()
        statBuilder.url("api/doufa/aiclass/anon/learn/learnStat")
        // The stat request carries no parameters.
        model.dataModel.request("getZsdPcData", statBuilder.build(), ZsdPeopleCountBean::class.java)
    }

    override fun initViewBinding(): ChartScrollBinding {
        val view = layoutInflater.inflate(R.layout.activity_radar_chart, null, false)
        // resId tracks the current lookup so the exception names the first missing chart.
        var resId = R.id.arc_rc_1
        val arcRc1 = ViewBindings.findChildViewById<RadarChart>(view, resId)
        if (arcRc1 != null) {
            resId = R.id.arc_rc_2
            val arcRc2 = ViewBindings.findChildViewById<RadarChart>(view, resId)
            if (arcRc2 != null) {
                resId = R.id.azpc_line_master
                val azpcLineMaster = ViewBindings.findChildViewById<LineChart>(view, resId)
                if (azpcLineMaster != null) {
                    // The root must be a NestedScrollView for this cast to succeed.
                    return ChartScrollBinding(view as NestedScrollView, arcRc1, arcRc2, azpcLineMaster)
                }
            }
        }
        val resourceName = view.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<RadarChartViewModel>  = RadarChartViewModel::class.java

    /**
     * No click handlers are registered for this screen.
     */
    override fun initClick() {

    }
}
