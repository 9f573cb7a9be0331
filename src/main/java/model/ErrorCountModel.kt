package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the wrong-question counts per law (ErrorCountViewModel); results go to its listener. */
class ErrorCountModel : BaseModel()
