package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of screens whose requests need no answer (StubViewModel); results go to its listener. */
class StubModel : BaseModel()
