/*
 * Has the same three-field reply shape as PostMsg, exposing success, data and message both as
 * public final fields and through getters.
 */
package com.garvorix.max_library.businessconnect;

public final class PostMsgBean {
  public final boolean success;
  public final String data;
  public final String message;

  public PostMsgBean(String data, boolean success, String message) {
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
