package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of template previews (TemplateViewModel); results go to its listener. */
class TemplateModel : BaseModel()
