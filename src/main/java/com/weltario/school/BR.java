/*
 * Integer IDs for bindable variables, passed to setVariable and notifyPropertyChanged; _all
 * signals that every property changed.
 */
package com.weltario.school;

public class BR {
  public static final int _all = 0;

  public static final int courseDetails = 1;

  public static final int data = 2;

  public static final int mStatistics = 3;

  public static final int mobile = 4;

  public static final int vm = 5;
}
