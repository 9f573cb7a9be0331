package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the version check (UpgradeViewModel); results go to its listener. */
class UpgradeModel : BaseModel()
