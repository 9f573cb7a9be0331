package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the report list (ReportViewModel); results go to its listener. */
class ReportRepository : BaseModel()
