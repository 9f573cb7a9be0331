package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the order list (OrderViewModel); results go to its listener. */
class OrderModel : BaseModel()
