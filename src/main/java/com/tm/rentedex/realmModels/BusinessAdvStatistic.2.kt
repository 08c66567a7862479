package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm requires a no-argument constructor, so every field has a default.
 */
public open class BusinessAdvStatistic() : RealmObject {
  @PrimaryKey
  public var id: String = ""

  public var pId: String = ""

  public var position: String = ""

  public var positionInList: Int = 0

  public var viewCount: Int = 0

  public var clickCount: Int = 0
}
