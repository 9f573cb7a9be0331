package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the user's templates (TemplateListViewModel); results go to its listener. */
class TemplateListModel : BaseModel()
