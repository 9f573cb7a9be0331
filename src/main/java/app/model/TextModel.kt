package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of plain text answers (TextViewModel); results go to its listener. */
class TextModel : BaseModel()
