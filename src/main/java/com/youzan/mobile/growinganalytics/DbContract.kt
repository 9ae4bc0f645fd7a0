/*
 * Holds the schema version, the column names and a count limit used by the database code;
 * TYPE_COLUMN is private, so nothing outside this object can use it.
 */
package com.youzan.mobile.growinganalytics

object DbContract {

  const val DB_VERSION = 4
  internal const val ID_COLUMN = "_id"
  internal const val DATA_COLUMN = "data"
  internal const val CREATED_AT_COLUMN = "created_at"
  internal const val DATA_LENGTH_COLUMN = "data_length"
  internal const val IS_AUTO_COLUMN = "is_auto"
  internal const val IS_DEBUG_COLUMN = "is_debug"
  private const val TYPE_COLUMN = "type"
  internal const val MAX_COUNT = 30
}
