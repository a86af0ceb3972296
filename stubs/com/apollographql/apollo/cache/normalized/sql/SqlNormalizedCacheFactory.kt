// Stand-in for Apollo 2's SQL normalized cache (com.apollographql.apollo:apollo-normalized-cache-sqlite,
// not served): keeps the normalized records in the app's SQLite database of the given name, one row a
// record holding its fields as JSON.
package com.apollographql.apollo.cache.normalized.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.NormalizedCache
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.Record
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter

class SqlNormalizedCacheFactory(context: Context, name: String?) : NormalizedCacheFactory<SqlNormalizedCache>() {

  private val helper = object : SQLiteOpenHelper(context.applicationContext, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
      db.execSQL("CREATE TABLE records (key TEXT PRIMARY KEY NOT NULL, record TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
  }

  override fun create(recordFieldAdapter: RecordFieldJsonAdapter): SqlNormalizedCache =
      SqlNormalizedCache(helper.writableDatabase, recordFieldAdapter)
}

class SqlNormalizedCache(
  private val db: SQLiteDatabase,
  private val recordFieldAdapter: RecordFieldJsonAdapter
) : NormalizedCache() {

  /**
   * cacheHeaders is only passed on to the next cache in this stub; Apollo's SQL cache also deletes
   * a record it has just read when the headers ask for eviction after read.
   */
  override fun loadRecord(key: String, cacheHeaders: CacheHeaders): Record? {
    val json = db.query("records", arrayOf("record"), "key = ?", arrayOf(key), null, null, null).use {
      if (it.moveToFirst()) it.getString(0) else null
    }
    val fields = json?.let { recordFieldAdapter.from(it) }
    return fields?.let { Record.builder(key).addFields(it).build() } ?: nextCache?.loadRecord(key, cacheHeaders)
  }

  override fun performMerge(apolloRecord: Record, oldRecord: Record?, cacheHeaders: CacheHeaders): Set<String> {
    val merged = oldRecord?.clone()
    val changedKeys = merged?.mergeWith(apolloRecord) ?: apolloRecord.keys()
    val values = ContentValues().apply {
      put("key", apolloRecord.key)
      put("record", recordFieldAdapter.toJson((merged ?: apolloRecord).fields))
    }
    db.insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    return changedKeys
  }

  override fun clearAll() {
    nextCache?.clearAll()
    db.delete("records", null, null)
  }

  override fun remove(cacheKey: CacheKey, cascade: Boolean): Boolean {
    val removedNext = nextCache?.remove(cacheKey, cascade) ?: false
    val record = loadRecord(cacheKey.key, CacheHeaders.NONE)
    if (cascade && record != null) {
      record.referencedFields().forEach { remove(CacheKey(it.key), true) }
    }
    return db.delete("records", "key = ?", arrayOf(cacheKey.key)) > 0 || removedNext
  }
}
