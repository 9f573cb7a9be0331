package app.repository

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the home page (HomeViewModel); results go to its listener. */
class HomeRepository : BaseModel()
