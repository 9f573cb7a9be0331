/*
 * Maps the radio choice to a template flag: the first templateOptions entry gives "1", anything
 * else, null included, gives "2"; loading is shown first.
 */
package com.example.pklibrary.fragment

import callback.SelectCallback
import app.viewmodel.HomeViewModel

class TemplateSelectCallback(private val fragment: HomeFragment) : SelectCallback {
    override fun onSelected(template: String?) {
        fragment.showLoading()
        val reopen = if (template == HomeFragment.templateOptions[0]) { "1" } else { "2" }

        val model = fragment.getModel() as HomeViewModel
        model.setTemplateFlag(reopen)
    }
}
