package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the knowledge-point directory (KnowledgePointViewModel); results go to its listener. */
class KnowledgePointModel : BaseModel()
