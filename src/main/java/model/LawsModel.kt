package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the laws and regulations list (LawsViewModel); results go to its listener. */
class LawsModel : BaseModel()
