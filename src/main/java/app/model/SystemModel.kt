package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of system messages and activations (SystemMessageViewModel); results go to its listener. */
class SystemModel : BaseModel()
