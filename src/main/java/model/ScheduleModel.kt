package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the study schedule (ScheduleViewModel); results go to its listener. */
class ScheduleModel : BaseModel()
