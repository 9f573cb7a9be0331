package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the collected questions per law (LawListViewModel); results go to its listener. */
class LawListModel : BaseModel()
