package app.model

import com.example.pklibrary.base.BaseModel

/** Runs the requests of the product details (ProductInfoViewModel); results go to its listener. */
class HttpRepository : BaseModel()
