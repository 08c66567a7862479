/*
 * Empty common base type for the Success and Failure outcomes.
 */
package com.tm.rentedex.settings;

public abstract class Result {
}
