package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of article details, comments and likes (ArticleViewModel); results go to its listener. */
class ArticleModel : BaseModel()
