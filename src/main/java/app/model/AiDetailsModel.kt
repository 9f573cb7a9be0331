package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the AI answer details (AiDetailsViewModel); results go to its listener. */
class AiDetailsModel : BaseModel()
