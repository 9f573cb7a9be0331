package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the question lists (QuestionListViewModel); results go to its listener. */
class QuestionListModel : BaseModel()
