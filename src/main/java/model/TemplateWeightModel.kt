package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the template weights (TemplateWeightViewModel); results go to its listener. */
class TemplateWeightModel : BaseModel()
