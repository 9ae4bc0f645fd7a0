/*
 * Keeps a Base64 copy of a named string in a file inside a directory on external storage, so the
 * string can be read back later. getBackupFile finds that directory and creates it when missing,
 * or returns null when external storage is not mounted. backupPrefs, readFromBackup and
 * cleanBackup each join that directory with prefsName to get the file they work on.
 */
package com.youzan.mobile.growinganalytics

import android.os.Environment
import android.util.Base64
import okio.Okio
import java.io.File

internal class BackupStorage(val backFileDirPath: String) {

  fun getBackupFile(): File? {
    return if (isExternalStorageMounted()) {
      File(Environment.getExternalStorageDirectory().path + "/$backFileDirPath")
          .apply {
            if (!exists() || !isDirectory) {
              mkdirs()
            }
          }
    } else {
      null
    }
  }

  fun backupPrefs(prefsName: String, data: String) {
    val backupFile = File(getBackupFile(), prefsName)
    // Creates the backup file, or overwrites it.
    if (!backupFile.exists() || backupFile.isFile) {
      // Skips writing when a directory already sits at this path, so only a regular file is ever
      // replaced.
      Okio.buffer(Okio.sink(backupFile)).use { it.write(data.encodeToBase64()) }
    }
  }

  fun readFromBackup(prefsName: String): String? {
    val backupFile = File(getBackupFile(), prefsName)
    return if (backupFile.exists() && backupFile.isFile) {
      // Reads the whole file as text and then decodes it, reversing the encoding done in
      // backupPrefs.
      Okio.buffer(Okio.source(backupFile)).use { it.readUtf8() }.decodeFromBase64()
    } else {
      null
    }
  }

  fun cleanBackup(prefsName: String): Boolean {
    // Returns false when nothing was deleted, for example when the file does not exist.
    return File(getBackupFile(), prefsName).delete()
  }

  private fun String.encodeToBase64(): ByteArray {
    return Base64.encode(toByteArray(), Base64.DEFAULT)
  }

  private fun String.decodeFromBase64(): String {
    return String(Base64.decode(this, Base64.DEFAULT))
  }

  private fun isExternalStorageMounted(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
  }
}
