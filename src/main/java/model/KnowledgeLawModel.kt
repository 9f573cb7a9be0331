package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the laws of the knowledge screen (KnowledgeLawViewModel); results go to its listener. */
class KnowledgeLawModel : BaseModel()
