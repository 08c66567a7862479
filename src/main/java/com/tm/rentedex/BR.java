/*
 * Assigns a fixed int to each bindable variable name. _all is 0 and stands for every variable at
 * once, and the others run from 1 to 17 in alphabetical order of their names. These are
 * compile-time constants, so code built against them keeps the numbers as written.
 */
package com.tm.rentedex;

/**
 * What the data-binding compiler makes for this app: the ids of the bindable variables, the same
 * numbers that DataBinderMapperImpl names and that the *BindingImpl classes switch on.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapter2 = 2;

  public static final int attribute = 3;

  public static final int autoCompleteItem = 4;

  public static final int carProduct = 5;

  public static final int category = 6;

  public static final int city = 7;

  public static final int item = 8;

  public static final int news = 9;

  public static final int otherProduct = 10;

  public static final int part = 11;

  public static final int partType = 12;

  public static final int premiumStatus = 13;

  public static final int product = 14;

  public static final int review = 15;

  public static final int selected = 16;

  public static final int sender = 17;
}
