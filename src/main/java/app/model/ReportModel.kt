package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of answer reports and unlocking (ReportViewModel2); results go to its listener. */
class ReportModel : BaseModel()
