/*
 * Empty abstract type with no members, used only as a supertype.
 */
package com.tm.rentedex.common.bankCard;

public abstract class CardAction {
}
