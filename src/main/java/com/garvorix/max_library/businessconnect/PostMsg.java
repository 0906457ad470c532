/*
 * Holds the sendMsg.json reply as filled by Gson; PBusinessConnect reads only success, so data and
 * message are not used on that path.
 */
package com.garvorix.max_library.businessconnect;

public final class PostMsg {
  public final boolean success;
  public final String data;
  public final String message;

  public PostMsg(String data, boolean success, String message) {
    super();
    this.data = data;
    this.success = success;
    this.message = message;
  }

  public final boolean getSuccess() {
    return this.success;
  }

  public final String getData() {
    return this.data;
  }

  public final String getMessage() {
    return this.message;
  }
}
