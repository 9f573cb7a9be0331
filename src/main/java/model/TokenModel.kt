package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the PK user token (TokenViewModel); results go to its listener. */
class TokenModel : BaseModel()
