package com.tm.rentedex;

// Intentionally empty.
public class DataBindingTriggerClass {
}
