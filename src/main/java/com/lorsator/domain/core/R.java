package com.lorsator.domain.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
