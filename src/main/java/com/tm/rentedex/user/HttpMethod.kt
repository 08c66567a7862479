/*
 * Three request kinds, each needing a different way of reading the reply.
 */
package com.tm.rentedex.user

/** The user-phone request being answered; it decides how UserPhoneRepository reads the reply. */
enum class HttpMethod {
    ADD,
    CONFIRM,
    DELETE,
}
