/*
 * Abstract class that declares no members for subclasses to inherit.
 */
package com.tm.rentedex.carProductPart;

public abstract class CarProductPartBase {

}
