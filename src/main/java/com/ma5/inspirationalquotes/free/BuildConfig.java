package com.ma5.inspirationalquotes.free;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
