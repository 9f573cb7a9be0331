package com.example.pklibrary.bean

/**
 * Reply of the AI answering list request.
 */
class AiDetailsObjectBean
