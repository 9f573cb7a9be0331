package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the study screen (StudyViewModel); results go to its listener. */
class StudyRepository : BaseModel()
