package com.youzan.mobile.growinganalytics.b

/**
 * view曝光路径
 * **/
data class PathElement(
    val prefix: Int,
    val viewClassName: String,
    val index: Int,
    val viewId: Int,
    val contentDescription: String,
    val tag: String
)
