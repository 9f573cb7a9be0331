package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of login and the login SMS code (LoginViewModel2); results go to its listener. */
class LoginModel2 : BaseModel()
