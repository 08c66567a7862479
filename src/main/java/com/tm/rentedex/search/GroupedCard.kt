/*
 * Pairs a nullable value of any type with its grouped search result.
 */
package com.tm.rentedex.search

data class GroupedCard(val value: Any?, val result: GroupedSearchItem)
