/*
 * Holds the home screen's data as plain mutable fields: titles, template, dates, day counts,
 * carousel entries and the current learning position. Every field has a default, so an unset field
 * stays an empty string, zero or an empty list.
 */
package com.example.pklibrary.bean

import java.io.Serializable

/**
 * Home page data; currentLearn travels between screens as a Serializable extra.
 */
class HomeBean(
    var topTitle: String? = "",
    var middleTitle: String? = "",
    var currentTemplate: String = "",
    var currentTemplateId: String = "",
    var examDate: String = "",
    var validDate: String = "",
    var trialLaw: String = "",
    var examDay: Int = 0,
    var zgExamDay: Int = 0,
    var studyDay: Int = 0,
    var finishCount: Int = 0,
    var allCount: Int = 0,
    var carouselList: List<Carousel> = arrayListOf(),
    var currentLearn: CurrentLearn = CurrentLearn()
) {

    /**
     * One carousel entry. imgUrl, roleId, type and detailsLink are non-null and default to empty
     * strings.
     */
    class Carousel(
        var id: String? = "",
        var name: String? = "",
        var imgUrl: String = "",
        var roleType: String? = "",
        var roleId: String = "",
        var type: String = "",
        var detailsLink: String = ""
    )

    /**
     * Of the classes here, only this nested class is Serializable; HomeBean and Carousel are not.
     */
    class CurrentLearn(
        var lawId: String = "",
        var levelId: String = "",
        var levelName: String? = "",
        var zhishiId: String = "",
        var zhishiName: String = "",
        var nextZhishiId: String = "",
        var nextZhishiFree: String? = "",
        var nextZhishiClick: String? = "",
        var isfinish: String? = "",
        var passed: String = ""
    ) : Serializable
}
