package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the wrong-question and collected-question lists (ErrorCollectViewModel); results go to its listener. */
class ErrorCollectModel : BaseModel()
