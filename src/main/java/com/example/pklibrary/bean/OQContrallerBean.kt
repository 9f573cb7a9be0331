/*
 * Serializable options for one question request: URL and JSON are required; analysis and collect
 * default on, while delete and submit default off.
 */
package com.example.pklibrary.bean

import java.io.Serializable

class OQContrallerBean(val url: String, val requestJson: String, val analysis:Boolean=true, val showDelete:Boolean=false, val showCollect:Boolean=true, val title:String?="", val canSubmit:Boolean=false) : Serializable
