/*
 * Mutable, serializable answer-session report with submission flag, counts, total time and
 * question list, all defaulted.
 */
package com.example.pklibrary.bean

import java.io.Serializable

/**
 * Java serialization also writes currentLearn and every qtList element, so their types must be
 * serializable when present.
 */
class QuestionAnswerReportBean (

    var type: String? = "",                     //  答题类型
    var reportId: String? = "",
    var isReport: Boolean = false,              //  是否已交卷
    var currentLearn: HomeBean.CurrentLearn? = null,
    var rightNum: Int = 0,                      //  做题正确数量
    var errorNum: Int = 0,                      //  做题错误数量
    var noAnswerNum: Int = 0,                   //  做题未答数量
    var answerTime: String? = null,              //  作答总时长
    var createDate: String? = "",              //  创建日期
    var qtList: List<QuestionDataBean> = arrayListOf()     //  题和选项
): Serializable
