/*
 * Shows a bar chart of how often a knowledge point appeared per year, built from a JSON list in
 * the "json" extra and an optional "title" extra. handleIntent parses the JSON into pointYears,
 * and a missing, empty or unparseable payload leaves that list empty. initData then either shows
 * an error status or turns each entry into one bar at x = index with height passesNum. It also
 * configures both axes and a horizontally scrollable viewport before handing the data to the
 * chart.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.squareup.moshi.Types
import com.github.mikephil.charting.data.BarData
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.PointYearsBean
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import app.binding.ChartBinding
import app.listeners.ChartLabelFormatter
import app.listeners.FloatFormatter
import base.BaseViewModel
import app.util.JsonUtil
import com.github.mikephil.charting.data.BarDataSet

class ChartActivity : BaseActivity<ChartBinding, BaseViewModel>() {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    // 获取数据
    @JvmField var pointYears = arrayListOf<PointYearsBean>()

    // 开始设置图像
    val entries = ArrayList<BarEntry>()

    // 图表
    lateinit var barChart: BarChart

    override fun handleIntent(intent: Intent) {

        val json = intent.getStringExtra("json")

        // A null or empty extra shows a status message and leaves pointYears empty.
        if (json.isNullOrEmpty()) {

            showStatus("数据为空")

        } else {

            val listType = Types.newParameterizedType(List::class.java, PointYearsBean::class.java)

            val adapter = JsonUtil.JsonType.of<List<PointYearsBean>>(listType)

            // Parse failures are printed and turned into null, which becomes an empty list below,
            // so initData later reports a data error instead of throwing.
            val o = try {
                adapter.fromJson(json)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
                null
            }

            val list = o as List<PointYearsBean>?

            val newList = list ?: emptyList()

            pointYears.addAll(newList)
        }
    }

    override fun initView() {

    }

    override fun getViewModelClass(): Class<BaseViewModel>? {
        return null
    }

    override fun initData() {

        // An empty list shows this status and skips all chart setup.
        if (pointYears.isEmpty()) {

            showStatus("暂时无法查看，数据出错", null)

            return
        }

        val title = intent.getStringExtra("title")

        if (title != null) {

            val formatTitle = "知识点（${title}）历年出现次数表"

            binding!!.acTitle.text = formatTitle
        }

        barChart = binding!!.acBarChart

        // 图表数据

        for (index in pointYears.indices) {

            // One bar per year: passesNum values 2, 5 and 1 give entries (0,2), (1,5) and (2,1).
            entries.add(BarEntry(index.toFloat(), pointYears[index].passesNum.toFloat()))
        }

        val xAxis: XAxis = barChart.xAxis //x轴

        xAxis.apply {

            granularity = 1f

            setCenterAxisLabels(true)

            axisMinimum = 0f

            axisMaximum = pointYears.size.toFloat()

            labelCount = pointYears.size

            position = XAxis.XAxisPosition.BOTTOM

            setCenterAxisLabels(false)

            setDrawGridLines(false)

            // These values replace the 0 and size set above. With 3 years the axis runs from -0.5
            // to 2.5, so the bars centred at 0, 1 and 2 each have half a slot of margin.
            axisMinimum = -0.5f

            axisMaximum = (pointYears.size - 0.5).toFloat()

            setAvoidFirstLastClipping(false)

            valueFormatter = ChartLabelFormatter(this@ChartActivity, 0) // labels 格式化
        }

        val axisLeft = barChart.axisLeft // y轴

        axisLeft.apply {

            setDrawGridLines(false)

            axisMinimum = 0f

            valueFormatter = FloatFormatter()
        }

        barChart.apply {
            setScaleXEnabled(true) // X轴支持缩放
            setScaleYEnabled(false) // Y轴不支持缩放
            description.isEnabled = false
            axisRight.isEnabled = false
        }

        // 初始化值
        val data = BarData() // 设置数据
        val dataSet = BarDataSet(entries, "维度")
        dataSet.setColor(Color.parseColor("#63A0A8"))
        data.addDataSet(dataSet)
        // Bar values are drawn as whole numbers, so 5.0 is shown as "5".
        dataSet.setValueFormatter { value, _, _, _ -> value.toInt().toString() }
        barChart.data = data
        // Each bar is half of one x unit wide.
        data.barWidth = 0.5f
        // At most one x unit is visible at a time, so roughly one bar fills the view and the
        // others are reached by scrolling.
        barChart.setVisibleXRangeMaximum(1f)

        barChart.invalidate()
        barChart.refreshDrawableState()
    }


    override fun initListener() {

    }

    override fun createViewBinding(): ChartBinding {

        val view = layoutInflater.inflate(R.layout.activity_chart, null, false)

        // id follows the current lookup, so the exception names the first missing view. The root
        // must be a LinearLayout.
        var id = R.id.ac_bar_chart
        val acBarChart = ViewBindings.findChildViewById<BarChart>(view, id)
        if (acBarChart != null) {
            id = R.id.ac_title
            val acTitle = ViewBindings.findChildViewById<TextView>(view, id)
            if (acTitle != null) {
                return ChartBinding(view as LinearLayout, acBarChart, acTitle)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
