/*
 * An empty public class with no fields, methods or behavior.
 */
package com.tm.rentedex;

public class FirebaseIDService {}
