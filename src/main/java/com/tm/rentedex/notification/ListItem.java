/*
 * Empty abstract base type for list entries such as HeaderItem.
 */
package com.tm.rentedex.notification;

public abstract class ListItem {
}
