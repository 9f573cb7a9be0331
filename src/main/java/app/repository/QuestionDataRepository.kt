package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the collected and wrong questions (QuestionDataViewModel); results go to its listener. */
class QuestionDataRepository : BaseModel()
