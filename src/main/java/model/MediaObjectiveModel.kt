package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the free classes (MediaObjectiveViewModel); results go to its listener. */
class MediaObjectiveModel : BaseModel()
