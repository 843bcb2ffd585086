/*
 * Holds two fixed integer ids: _all as 0, onClick as 1.
 */
package com.pelmebex.voaenglish;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;
}
