package com.tm.rentedex.network;

/**
 * Abstract type with no members; it carries no state of its own.
 */
public abstract class NetworkResult {
}
