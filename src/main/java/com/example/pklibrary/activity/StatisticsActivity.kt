/*
 * Shows the user's learning statistics as a grouped bar chart, two month line charts, two radar
 * charts and one more line chart. initData stores the bar chart and sends three requests; the
 * LiveData observers registered in initModel draw each reply into its charts. For the bar chart,
 * addBarEntries sorts each reply item into one of eight per-code entry lists, with x set to the
 * mastery level, and groupBars then spreads those entries into side-by-side groups. The barChart
 * field must be assigned in initData before the statistics observer runs, because that observer
 * reads it.
 */
package com.example.pklibrary.activity

import android.app.Application
import android.graphics.Color
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.MultiChartBinding
import helper.JoinUtil
import app.listeners.ChartLabelFormatter
import app.listeners.IntAxisFormatter
import app.listeners.MonthAxisFormatter
import app.listeners.RadarLabelFormatter2
import app.listeners.StatisticsAxisFormatter
import app.listeners.ZsdPeopleAxisFormatter
import network.ApiRequest
import app.util.UserStore
import app.viewmodel.StatisticsViewModel
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.PassStat
import com.example.pklibrary.bean.RadarChartDataBean
import com.example.pklibrary.bean.StatisticsBean
import com.example.pklibrary.bean.ZsdPeopleCountBean
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import java.util.Collections

class StatisticsActivity : BaseActivity<MultiChartBinding, StatisticsViewModel>() {
    /**
     * Index order gives the bar x slot: 0, 1 and 2 match the mustMaster, shouldMaster and
     * lostProperty lists. The size (3) sets the bar x-axis range and the fewest groups that
     * groupBars lays out.
     */
    private val masteryLevels = arrayListOf("必须掌握", "要掌握", "拾遗")

    /** The same labels, as the bar chart's x-axis formatter reads them. */
    @JvmField
    val axisLabels = masteryLevels
    /**
     * Index i links each code to entry list i, color lawColors[i] and data set i. addBarEntries
     * drops any lawId that is not in this list.
     */
    private val lawCodes = arrayListOf("XF", "MF", "XZF", "MS", "XS", "SJF", "LLF", "SGF")
    /**
     * Parallel to lawCodes: color i is used for data set i.
     */
    private val lawColors = arrayListOf(
        "#5389E9", "#6B57C3", "#5BA45F", "#F1BC4E", "#EC753A", "#D751A9", "#64CD9C", "#534153"
    )
    /**
     * Each list holds one bar data set. Entries are added with x 0, 1 or 2 and y equal to
     * percentage times 100, and groupBars later rewrites their x.
     */
    private val criminalEntries = ArrayList<BarEntry>()
    private val civilEntries = ArrayList<BarEntry>()
    private val administrativeEntries = ArrayList<BarEntry>()
    private val civilProcedureEntries = ArrayList<BarEntry>()
    private val criminalProcedureEntries = ArrayList<BarEntry>()
    private val commercialEntries = ArrayList<BarEntry>()
    private val theoryEntries = ArrayList<BarEntry>()
    private val threeKingdomsEntries = ArrayList<BarEntry>()
    /**
     * Assigned in initData. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var barChart: BarChart
    companion object{
        /**
         * Starting value for the running maximum in populateLineChart, so an all-zero series gives
         * a y-axis top of 6.
         */
        const val DEFAULT_ZERO = 0

        /**
         * Plots one point per month, with x as the list index and y as the count, then fixes the
         * zoom, scroll, labels and y-axis top. A null or empty list leaves the chart untouched.
         */
        fun populateLineChart(
            activity: StatisticsActivity,
            countMonthData: List<StatisticsBean.CountMonth>?,
            lineChart: LineChart
        ) {
            if (!countMonthData.isNullOrEmpty()) {
                // 对 countMonth 列表进行反转
                Collections.reverse(countMonthData)
                val entries = ArrayList<Entry>()
                var maxVal = DEFAULT_ZERO
                val size = countMonthData.size
                for (i in 0 until size) {
                    val yearMonthBean = countMonthData[i]
                    // The maximum is tracked on the integer part, so a count of 12.9 counts as 12
                    // for the y-axis top.
                    if (yearMonthBean.count.toInt() > maxVal) {
                        maxVal = yearMonthBean.count.toInt()
                    }
                    entries.add(Entry(i.toFloat(), yearMonthBean.count.toFloat()))
                }
                val dataSet = LineDataSet(entries, "题量").apply {
                    setColor(Color.parseColor("#217ff3"))
                    setFillColor(Color.parseColor("#217ff3"))
                    setDrawFilled(false)
                    setFillAlpha(10)
                    setLineWidth(1f)
                    setDrawCircleHole(false)
                    setValueFormatter { value, _, _, _ -> value.toInt().toString() }
                }
                lineChart.setData(LineData(dataSet))
                lineChart.setScaleXEnabled(true)
                lineChart.setScaleYEnabled(false)
                // Visible x span is size / 8, but at least 1. Example: 20 months give 2.5 and 5
                // months give 0.625, which becomes 1.
                val moveToValue = if (countMonthData.size / 8.0f < 1) {
                    1f
                } else {
                    countMonthData.size / 8.0f
                }
                lineChart.setVisibleXRangeMaximum(moveToValue)
                // Scrolls so that the last point, after the reversal, is in view.
                lineChart.moveViewToX((entries.size - 1).toFloat())
                lineChart.xAxis.labelCount = entries.size
                lineChart.xAxis.granularity = 1f
                lineChart.xAxis.valueFormatter = MonthAxisFormatter(countMonthData)
                lineChart.description.isEnabled = false
                lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                lineChart.legend.isEnabled = false
                lineChart.axisRight.isEnabled = false
                // Integer division rounds the maximum down to a multiple of 6, then adds 6.
                // Examples: 13 gives 18, 12 gives 18 and 0 gives 6. The top is always above the
                // highest integer count.
                val axisYTop = maxVal / 6 * 6 + 6
                lineChart.axisLeft.axisMaximum = axisYTop.toFloat()
                lineChart.axisLeft.valueFormatter = IntAxisFormatter.INSTANCE
                lineChart.notifyDataSetChanged()
                lineChart.invalidate()
            }
        }
    }
    override fun getViewModelClass(): Class<StatisticsViewModel> {
        return StatisticsViewModel::class.java
    }

    /**
     * Inflates the layout and looks up each required chart in turn. id always holds the last
     * lookup, so on failure it names the first chart that is missing. If the root is not a
     * LinearLayout, the cast throws.
     */
    override fun createViewBinding(): MultiChartBinding {
        val view = layoutInflater.inflate(R.layout.activity_statistics, null, false)
        var id = R.id.arc_rc_1
        val arcRc1: RadarChart? = ViewBindings.findChildViewById(view, id)
        if (arcRc1 != null) {
            id = R.id.arc_rc_2
            val arcRc2: RadarChart? = ViewBindings.findChildViewById(view, id)
            if (arcRc2 != null) {
                id = R.id.as_bar_chart
                val asBarChart: BarChart? = ViewBindings.findChildViewById(view, id)
                if (asBarChart != null) {
                    id = R.id.as_line_chart
                    val asLineChart: LineChart? = ViewBindings.findChildViewById(view, id)
                    if (asLineChart != null) {
                        id = R.id.as_line_master
                        val asLineMaster: LineChart? = ViewBindings.findChildViewById(view, id)
                        if (asLineMaster != null) {
                            id = R.id.azpc_line_master
                            val azpcLineMaster: LineChart? = ViewBindings.findChildViewById(view, id)
                            if (azpcLineMaster != null) {
                                return MultiChartBinding(
                                    view as LinearLayout, arcRc1, arcRc2, asBarChart,
                                    asLineChart, asLineMaster, azpcLineMaster
                                )
                            }
                        }
                    }
                }
            }
        }
        // Here id is the first missing view, and its resource name goes into the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {

    }

    /**
     * Each data observer first clears the loading state, so one reply that arrives ends the
     * spinner even if the other two are still pending.
     */
    override fun initModel() {
        viewModel.errorData.observe(this) {
            showToast(it.msg)
        }

        viewModel.statistics.observe(this) { data ->
            resetLoadingState()
            val statisticsBean = data

            if (statisticsBean != null) {
                // If all three mastery lists are empty, a "no data" view covers the bar chart only
                // when the month list has data. If only the month list is empty, the view covers
                // the line chart instead. Drawing below goes on in every case.
                if (statisticsBean.mustMasterList.isEmpty() && statisticsBean.lostPropertyList.isEmpty() && statisticsBean.shouldMasterList.isEmpty())
                {
                    if (statisticsBean.countMonth.isNotEmpty()) {
                        showStatusView(barChart, "暂无数据")
                    }
                } else if (statisticsBean.countMonth.isEmpty()) {
                        showStatusView(binding!!.lineChart, "暂无数据")
                }
                // Called in x order 0, 1, 2, so each entry list stays sorted by x. The chart's
                // lookups by x, including those in groupBars, rely on that order.
                addBarEntries(0f, statisticsBean.mustMasterList)
                addBarEntries(1f, statisticsBean.shouldMasterList)
                addBarEntries(2f, statisticsBean.lostPropertyList)

                val xAxis = barChart.xAxis
                xAxis.granularity = 1f
                // With the axis running from 0 to 3 and labels centered, each label sits at i +
                // 0.5. That is the middle of group i, because groupBars makes each group exactly 1
                // unit wide.
                xAxis.setCenterAxisLabels(true)
                xAxis.axisMinimum = 0f
                xAxis.axisMaximum = masteryLevels.size.toFloat()
                xAxis.labelCount = masteryLevels.size
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.valueFormatter = StatisticsAxisFormatter(this@StatisticsActivity)

                val axisLeft = barChart.axisLeft
                axisLeft.valueFormatter = IntAxisFormatter.INSTANCE
                axisLeft.setDrawGridLines(false)
                axisLeft.axisMinimum = 0f
                // The axis is fixed from 0 to 100 because y holds percentage times 100. For
                // example, a percentage of 0.45 plots at 45.
                axisLeft.axisMaximum = 100f
                // Shows one mastery-level group at a time; the user scrolls sideways to reach the
                // others.
                barChart.setVisibleXRangeMaximum(1f)
                barChart.setScaleXEnabled(true)
                barChart.setScaleYEnabled(false)
                barChart.description.isEnabled = false
                barChart.axisRight.isEnabled = false

                val barData = BarData()
                var set: BarDataSet? = null
                // The codes are distinct, so index i only ever matches branch i. All eight sets
                // are added in lawCodes order, including empty ones, and each empty set still
                // takes a slot in every group.
                for (i in lawCodes.indices) {
                    if (lawCodes[i]==lawCodes[0]) {
                        set = BarDataSet(criminalEntries, "刑法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[0]))
                    } else if (lawCodes[i]==lawCodes[1]) {
                        set = BarDataSet(civilEntries, "民法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[1]))
                    } else if (lawCodes[i]==lawCodes[2]) {
                        set = BarDataSet(administrativeEntries, "行政法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[2]))
                    } else if (lawCodes[i]==lawCodes[3]) {
                        set = BarDataSet(civilProcedureEntries, "民诉")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[3]))
                    } else if (lawCodes[i]==lawCodes[4]) {
                        set = BarDataSet(criminalProcedureEntries, "刑诉")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[4]))
                    } else if (lawCodes[i]==lawCodes[5]) {
                        set = BarDataSet(commercialEntries, "商经法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[5]))
                    } else if (lawCodes[i]==lawCodes[6]) {
                        set = BarDataSet(theoryEntries, "理论法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[6]))
                    } else if (lawCodes[i]==lawCodes[7]) {
                        set = BarDataSet(threeKingdomsEntries, "三国法")
                        set?.setColor(android.graphics.Color.parseColor(lawColors[7]))
                    }
                    if (set != null) {
                        barData.addDataSet(set)
                    }
                }
                // 设置数值格式化
                for (dataSet in barData.dataSets) {
                    // Bar value labels are truncated to integers, so 45.7 shows as 45.
                    dataSet.setValueFormatter { value, _, _, _ -> value.toInt().toString() }
                }
                barChart.setData(barData)
                // The bar width must be set before groupBars, because groupBars reads it to
                // compute positions.
                barData.barWidth = 0.1f
                // Group width is (0.1 + 0) × 8 + 0.2 = 1.0. For example, group 0 places its bars
                // at x = 0.15, 0.25 and so on up to 0.85, and ends at 1.0.
                groupBars(0f, 0.2f, 0f)
                barChart.invalidate()
                barChart.refreshDrawableState()
                //绘制图表
                binding?.lineChart?.let { populateLineChart(this, statisticsBean.countMonth, it) }
                binding?.lineChartSecond?.let { populateLineChart(this, statisticsBean.masteredMonth, it) }



            } else {
                // 处理 null 数据的情况
                showStatus("暂无数据，请稍候再试", null)
            }
        }
        // Returns without showing any status if either list is null or empty, or if the two sizes
        // differ.
        viewModel.radarChartData.observe(this) {
            resetLoadingState()
            val dataBean = it
            if (dataBean != null) {
                if (dataBean.userRadar.isNullOrEmpty() || dataBean.totalRadar.isNullOrEmpty() || dataBean.userRadar.size != dataBean.totalRadar.size){
                    return@observe
                }
                val radarChart = binding!!.radarChart
                val radarEntries = ArrayList<RadarEntry>()
                // Items that are null, or whose percent is null or empty, are skipped, so the
                // chart can have fewer spokes than the list has items. Percent is divided by 100
                // to fit the 0 to 1 y-axis, so "45" becomes 0.45. A percent that is not numeric
                // throws NumberFormatException.
                dataBean.userRadar!!.forEach { item ->
                    item?.let { userRadarBean ->
                        userRadarBean.percent?.let { percentStr ->
                            if (percentStr.isNotEmpty()) {
                                val entry = RadarEntry(percentStr.toFloat() / 100)
                                radarEntries.add(entry)
                            }
                        }
                    }
                }

                radarChart.setWebColor(Color.parseColor("#666666"))
                radarChart.setWebColorInner(Color.parseColor("#999999"))
                radarChart.setBackgroundColor(Color.WHITE)

                val xAxis = radarChart.xAxis
                xAxis.textColor = Color.parseColor("#666666")
                xAxis.textSize = 12f
                xAxis.valueFormatter = ChartLabelFormatter(dataBean,1)

                val yAxis = radarChart.yAxis
                yAxis.setDrawLabels(false)
                yAxis.textColor = Color.parseColor("#666666")
                yAxis.axisMaximum = 1f
                yAxis.axisMinimum = 0f
                // One y label per item in the total list; the labels themselves are hidden by the
                // line above.
                yAxis.labelCount = dataBean.totalRadar!!.size

                radarChart.description.isEnabled = false

                val legend = radarChart.legend
                legend.isEnabled = false
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                legend.orientation = Legend.LegendOrientation.HORIZONTAL

                val dataSet = RadarDataSet(radarEntries, "个人做题列表").apply {
                    setColor(Color.parseColor("#1890FF"))
                    setFillColor(Color.WHITE)
                    setDrawFilled(true)
                    setFillAlpha(30)
                    setLineWidth(2f)
                    setDrawValues(false)
                    setValueTextSize(12f)
                    setValueTextColor(Color.parseColor("#666666"))
                }
                val radarData = RadarData(dataSet)
                radarChart.setData(radarData)
                radarChart.invalidate()

                // Second radar chart overlays the user's values in red and the totalRadar values
                // in blue, both scaled to 0 to 1.
                val radarChart2 = binding!!.radarChartSecond
                // Built the same way as radarEntries, but kept as its own list for this chart's
                // data set.
                val radarEntries3 = ArrayList<RadarEntry>()
                dataBean.userRadar!!.forEach { item ->
                    item?.let { userRadarBean ->
                        userRadarBean.percent?.let { percentStr ->
                            if (percentStr.isNotEmpty()) {
                                val entry = RadarEntry(percentStr.toFloat() / 100)
                                radarEntries3.add(entry)
                            }
                        }
                    }
                }
                val radarEntries4 = ArrayList<RadarEntry>()
                // Same skip and scale rules as for the user entries, applied to totalRadar.
                dataBean.totalRadar!!.forEach { item ->
                    item?.let { userRadarBean ->
                        userRadarBean.percent?.let { percentStr ->
                            if (percentStr.isNotEmpty()) {
                                val entry = RadarEntry(percentStr.toFloat() / 100)
                                radarEntries4.add(entry)
                            }
                        }
                    }
                }

                radarChart2.setWebColor(Color.parseColor("#666666"))
                radarChart2.setWebColorInner(Color.parseColor("#999999"))
                radarChart2.setBackgroundColor(Color.WHITE)

                val xAxis2 = radarChart2.xAxis
                xAxis2.textColor = Color.parseColor("#666666")
                xAxis2.textSize = 12f
                xAxis2.valueFormatter = RadarLabelFormatter2(dataBean)

                val yAxis2 = radarChart2.yAxis
                yAxis2.setDrawLabels(false)
                yAxis2.textColor = Color.parseColor("#666666")
                yAxis2.axisMaximum = 1f
                yAxis2.axisMinimum = 0f
                yAxis2.labelCount = dataBean.totalRadar!!.size

                radarChart2.description.isEnabled = false

                val legend2 = radarChart2.legend
                legend2.isEnabled = false
                legend2.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                legend2.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                legend2.orientation = Legend.LegendOrientation.HORIZONTAL

                val dataSet3 = RadarDataSet(radarEntries3, "个人").apply {
                    setColor(Color.RED)
                    setFillColor(Color.WHITE)
                    setDrawFilled(true)
                    setFillAlpha(30)
                    setLineWidth(2f)
                    setDrawValues(false)
                    setValueTextSize(12f)
                    setValueTextColor(Color.parseColor("#666666"))
                }
                val dataSet4 = RadarDataSet(radarEntries4, "平均").apply {
                    setColor(Color.BLUE)
                    setFillColor(Color.WHITE)
                    setDrawFilled(true)
                    setFillAlpha(30)
                    setLineWidth(2f)
                    setDrawValues(false)
                    setValueTextSize(12f)
                    setValueTextColor(Color.parseColor("#666666"))
                }
                val radarData2 = RadarData(dataSet3,dataSet4)
                radarChart2.setData(radarData2)
                radarChart2.invalidate()
            } else {
                // 处理 null 数据的情况
                showStatus("暂无数据", null)
            }

        }
        // Draws one point per item of list, with x as the index and y as userCount.
        viewModel.zsdPeopleCount.observe(this) {
            resetLoadingState()
            val dataBean = it
            // The let block ends in invalidate(), which returns a non-null Unit, so the trailing
            // elvis branch runs only when dataBean is null.
            dataBean?.let {
               // Shows a status and stops if either pass statistic is null or empty, even though
               // the points come from list.
               if (dataBean.passStat.isNullOrEmpty() || dataBean.passFreedomStat.isNullOrEmpty()){
                   showStatus("暂无数据", null)
                   return@observe
               }
                val lineChart = binding!!.lineChartThird
                val entries = ArrayList<Entry>()
                val size = dataBean.list.size
                (0 until size).forEach {
                    // Each item of list must be a PassStat, or the cast throws ClassCastException.
                    entries.add(Entry(it.toFloat(), (dataBean.list[it] as PassStat).userCount))
                }

                val dataSet = LineDataSet(entries, "人数").apply {
                    setColor(Color.parseColor("#217ff3")) // 蓝
                    setFillColor(Color.parseColor("#08217ff3"))
                    setDrawFilled(true)
                    setFillAlpha(10)
                    setLineWidth(1f)
                    setDrawCircleHole(false)
                    setDrawCircles(false)
                    setValueFormatter { value, _, _, _ -> value.toInt().toString() }
                }
                lineChart.setData(LineData(dataSet))
                // 设置X轴缩放
                lineChart.setScaleXEnabled(false)
                // 设置Y轴缩放
                lineChart.setScaleYEnabled(false)
                //设置X轴
                val moveToValue = if (dataBean.list.size / 16.0f < 1) {
                    1f
                } else {
                    1f
                }
                // Both branches give 1, so one x unit is visible at a time and the view scrolls to
                // the last point.
                lineChart.setVisibleXRangeMaximum(moveToValue)
                lineChart.moveViewToX((entries.size - 1).toFloat())
                lineChart.xAxis.labelCount = entries.size
                lineChart.xAxis.granularity = 1f
                lineChart.xAxis.valueFormatter = ZsdPeopleAxisFormatter(dataBean)
                lineChart.description.isEnabled = false // 禁用当前描述文本
                lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                lineChart.legend.isEnabled = false
                lineChart.axisRight.isEnabled = false

                // 设置Y轴
                lineChart.axisLeft.axisMinimum = 0f
                lineChart.axisLeft.valueFormatter = IntAxisFormatter.INSTANCE
                lineChart.notifyDataSetChanged()
                lineChart.invalidate()
            } ?: showStatus("暂无数据", null)
        }
    }

    /**
     * Assigns barChart and shows the loading view before any request is sent. The three request
     * tags, with their bean classes, decide which reply fills which LiveData.
     */
    override fun initData() {
        setTitleText("学习统计")
        barChart = binding!!.barChart
        showLoading()
        val statisticsViewModel = viewModel
        // The statistics request reads learnType from UserStore, while the radar request derives
        // its own value below.
        val learnType = UserStore.getUserZtms(statisticsViewModel.getApplication<Application>())
        val statisticsRequest = ApiRequest.Builder()
        statisticsRequest.url("api/doufa/aiclass/anon/learn/statistics")
        statisticsViewModel.model.request(
            "getStatisticsData",
            JoinUtil.joinParam("{\"learnType\":\"", learnType, "\"}", statisticsRequest, "data"),
            StatisticsBean::class.java
        )
        // The radar learnType is "2" when PkApplication reports the second learn type, and "1"
        // otherwise.
        val radarLearnType = if (PkApplication.isSecondLearnType()) "2" else "1"
        val radarRequest = ApiRequest.Builder()
        radarRequest.url("api/doufa/aiclass/anon/learn/radar")
        radarRequest.addParam("learnType", radarLearnType)
        viewModel.model.request(
            "get_radar_chart_data",
            JoinUtil.joinParam("{\"learnType\":\"", radarLearnType, "\"}", radarRequest, "data"),
            RadarChartDataBean::class.java
        )
        val learnStatRequest = ApiRequest.Builder()
        learnStatRequest.url("api/doufa/aiclass/anon/learn/learnStat")
        // This request is built with no parameters.
        viewModel.model.request("getZsdPcData", learnStatRequest.build(), ZsdPeopleCountBean::class.java)

    }

    /**
     * Sends each item's percentage times 100 to the entry list that matches its lawId, at the
     * given x. If the list is empty, nothing is added.
     */
    private fun addBarEntries(x: Float, masterList: List<StatisticsBean.ShouldMaster>) {
        masterList.forEach { shouldMaster ->
            when (shouldMaster.lawId) {
                lawCodes[0] -> criminalEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[1] -> civilEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[2] -> administrativeEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[3] -> civilProcedureEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[4] -> criminalProcedureEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[5] -> commercialEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[6] -> theoryEntries.add(BarEntry(x, shouldMaster.percentage * 100))
                lawCodes[7] -> threeKingdomsEntries.add(BarEntry(x, shouldMaster.percentage * 100))
            }
        }
    }

    /**
     * 设置分组柱状图的显示间隔，并使其可以完全显示
     *
     * @param fromX             起始点位置
     * @param groupSpace        柱状图组之间的间隔
     * @param barSpace          每条柱状图之间的间隔
     */
    private fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        // Fails if the chart has no bar data, or fewer than two sets. Here the statistics observer
        // always adds eight sets first.
        val barData = barChart.barData
            ?: throw RuntimeException("You need to set data for the chart before grouping bars.")
        if (barData.dataSets.size <= 1) {
            throw RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.")
        }
        // Bars are placed by the x they were created with, so a set that lacks an entry for some
        // mastery level leaves that slot empty in the group.
        val maxEntryCount = barData.maxEntryCountSet.entryCount
        // Half a bar width, used to center each bar on its computed slot.
        val barWidthHalf = barData.barWidth / 2f
        val groupWidth = (barData.barWidth + barSpace) * barData.dataSets.size.toFloat() + groupSpace
        var groupStart = fromX
        // Lays out at least three groups, one per mastery level, and more if some set holds more
        // entries.
        for (i in 0 until maxOf(maxEntryCount, masteryLevels.size)) {
            var x = groupStart + groupSpace / 2f
            for (dataSet in barData.dataSets) {
                // For example, in group 1 with a bar width of 0.1, the first set's bar moves from
                // x = 1 to 1.15. Every moved x has a fractional part, so a later group never
                // matches it again.
                val barX = x + barSpace / 2f + barWidthHalf
                for (entry in dataSet.getEntriesForXValue(i.toFloat())) {
                    entry.x = barX
                }
                x = barX + barWidthHalf + barSpace / 2f
            }
            var groupEnd = x + groupSpace / 2f
            // 补齐到固定的组宽度
            val diff = groupWidth - (groupEnd - groupStart)
            // Adds any nonzero gap between the computed width and groupWidth, so float rounding
            // does not shift later groups away from whole-number boundaries.
            if (diff > 0f || diff < 0f) {
                groupEnd += diff
            }
            groupStart = groupEnd
        }
        // Notifies both the data and the chart, so axis bounds are recomputed after the x values
        // moved.
        barData.notifyDataChanged()
        barChart.notifyDataSetChanged()
    }

    /**
     * Keeps the base error handling, then also shows the error message in the status view.
     */
    override fun handleError(bean: BaseErrorBean) {
        super.handleError(bean)
        showStatus(bean.msg, null)
    }
}
