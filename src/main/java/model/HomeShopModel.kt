package model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the shop's product list (HomeShopViewModel); results go to its listener. */
class HomeShopModel : BaseModel()
