package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the user's profile, mode and permissions (UserActivityViewModel); results go to its listener. */
class UserModel : BaseModel()
