package com.example.pklibrary.bean

import java.io.Serializable

/**
 * Stored by TokenStore through Java serialization.
 */
class MineTokenBean : Serializable
