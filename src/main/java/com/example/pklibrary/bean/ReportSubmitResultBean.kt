package com.example.pklibrary.bean

/**
 * Reply to an unlock submit; only its arrival is used.
 */
class ReportSubmitResultBean
