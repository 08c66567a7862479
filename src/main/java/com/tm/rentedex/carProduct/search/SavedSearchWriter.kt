/*
 * Upserts one SavedSearch inside a Realm write transaction: invoke looks the record up by the
 * search type's name and searchId, creates one when there is no match, then overwrites its fields.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.SavedSearch
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

/**
 * Функция записи данных в модель SavedSearch.
 */
class SavedSearchWriter(
	val searchType: SearchType,
	val searchId: String,
	val name: String,
	val params: String,
	val notificationEnabled: Boolean
) : Function1<MutableRealm, Unit> {
	override operator fun invoke(realm: MutableRealm) {
		val typeName = this.searchType.name
		// With no match, a new object with only type set is copied into the realm, and the managed
		// copy that is returned receives the assignments below.
		val saved = realm.query<SavedSearch>("type == $0 AND searchId == $1", typeName, this.searchId)
			.first()
			.find()
			?: (realm.copyToRealm(SavedSearch().apply { this.type = typeName }))

		saved.searchId = this.searchId
		saved.name = this.name
		saved.params = this.params
		saved.notificationEnabled = this.notificationEnabled
	}
}
