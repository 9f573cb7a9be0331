package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of practice questions (QuestionViewModel); results go to its listener. */
class QuestionModel : BaseModel()
