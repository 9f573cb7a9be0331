/*
 * Captures BaseErrorBean as a generic type argument that QuestionActivity reads back by reflection
 * to build its Moshi adapter.
 */
package com.example.pklibrary.activity

import com.example.pklibrary.bean.BaseErrorBean
import app.util.MoshiHolder

class BaseErrorBeanType : MoshiHolder.TypeReference<BaseErrorBean>()
