package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of phone binding (LoginViewModel); results go to its listener. */
class LoginModel : BaseModel()
