package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the study statistics (StatisticsViewModel); results go to its listener. */
class StatisticsModel : BaseModel()
