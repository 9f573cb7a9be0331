package com.example.pklibrary.service

import java.io.File

/** Where UpdateService2 downloads the new APK, and whether external storage is there to hold it. */
object UpdateState {
    var storageMounted = false
    lateinit var dir: File
    lateinit var updateFile: File
}
