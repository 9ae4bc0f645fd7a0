package com.youzan.mobile.growinganalytics.b

/**
 * Finds the views that a list of [PathElement]s leads to; an [EventBinding] holds one.
 */
class PathFinder
