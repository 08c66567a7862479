package com.tm.rentedex.myProducts.common.form;

/**
 * Abstract base with no members of its own; it cannot be instantiated directly.
 */
public abstract class FormEvent {}
