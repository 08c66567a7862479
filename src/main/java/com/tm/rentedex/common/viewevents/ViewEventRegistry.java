/*
 * Process-wide static state: a mutable counter and an insertion-ordered, duplicate-free listener
 * set.
 */
package com.tm.rentedex.common.viewevents;

import java.util.LinkedHashSet;

public abstract class ViewEventRegistry {

    public static int activeCount = 0;
    public static final LinkedHashSet listeners = new LinkedHashSet();
}
