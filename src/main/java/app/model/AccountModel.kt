package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of password reset and SMS codes (AccountViewModel); results go to its listener. */
class AccountModel : BaseModel()
