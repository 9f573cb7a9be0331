package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the forum tabs and video menus (ForumViewModel); results go to its listener. */
class ForumModel : BaseModel()
