/*
 * Declares a checked exception with no fields or message; only its type sets it apart.
 */
package com.tm.rentedex.chat;

public final class ChatException extends Exception {
}
