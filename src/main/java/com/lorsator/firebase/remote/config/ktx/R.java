package com.lorsator.firebase.remote.config.ktx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
