package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the radar chart and AI details (RadarChartViewModel); results go to its listener. */
class RadarModel : BaseModel()
