/*
 * Marker interface with no members; implementers provide nothing.
 */
package com.tm.rentedex.user

interface AuthResultListener
