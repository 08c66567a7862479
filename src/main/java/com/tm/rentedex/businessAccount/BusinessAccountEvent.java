/*
 * Empty abstract type that declares no members of its own.
 */
package com.tm.rentedex.businessAccount;

public abstract class BusinessAccountEvent {
}
