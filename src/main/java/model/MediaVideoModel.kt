package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the media video screens (MediaVideoViewModel); results go to its listener. */
class MediaVideoModel : BaseModel()
