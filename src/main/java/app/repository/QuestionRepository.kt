package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of single questions, collecting and deleting (QuestionViewModel2); results go to its listener. */
class QuestionRepository : BaseModel()
