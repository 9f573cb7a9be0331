/*
 * Mutable pair of nullable code and value strings, both starting as empty strings.
 */
package com.example.pklibrary.bean

class LearnListBean() {
       /**
        * Runs after the empty-string defaults are set, so null arguments replace them.
        */
       constructor(code: String?, value: String?) : this() {
              this.code = code
              this.value = value
       }

       var code : String? =""
       //值
       var value : String? =""
}
