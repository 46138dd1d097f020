/*
 * Holds the C2D_MESSAGE permission name as a constant scoped to this package.
 */
package com.garnolio.bamboowallpapers;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.garnolio.bamboowallpapers.permission.C2D_MESSAGE";
  }
}
