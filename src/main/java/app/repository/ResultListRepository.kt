package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the PK result list (ResultListViewModel); results go to its listener. */
class ResultListRepository : BaseModel()
