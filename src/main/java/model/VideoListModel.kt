package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the video lists (VideoListViewModel); results go to its listener. */
class VideoListModel : BaseModel()
