package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the learning lists and handouts (LearnViewModel); results go to its listener. */
class ApiRepository : BaseModel()
