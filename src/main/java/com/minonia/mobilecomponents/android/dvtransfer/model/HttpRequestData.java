/*
 * Describes an outgoing request: a URL, an optional share token, a gzip flag, a string body and a
 * list of variables. The response code and reason default to 200 and "OK". varsToString and
 * varsToStringEncoded sort the variables by key in place before serializing them. The AutoFactory
 * annotation marks the class for a generated factory that supplies the ClockProvider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.ClockProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AutoFactory(allowSubclasses = true)
public class HttpRequestData extends HttpData {

  private boolean disableGzip;
  private String url;
  private String shareToken;
  private List<HttpElement> vars = new ArrayList<>();
  private String stringBody;

  public HttpRequestData(@Provided ClockProvider converter, String url) {
    super(converter);
    this.url = url;
    this.setResponseCode(200);
    this.setResponseReasonPhrase("OK");
  }

  public void addVar(String key, String value) {
    vars.add(new HttpElement(key, value));
  }

  /**
   * Sorts the stored list itself, so getVars shows the new order afterward. The sort is stable, so
   * equal keys keep insertion order. For example, adding (b,2) then (a,1) gives "a=1&b=2&".
   */
  public String varsToString() {
    Collections.sort(vars, new KeyAscendingComparator());
    return listToString(vars);
  }

  /**
   * Uses the same key ordering as varsToString, but encodes spaces and drops incomplete elements.
   */
  public String varsToStringEncoded() {
    Collections.sort(vars, new EncodedKeyAscendingComparator());
    return listToStringEncoded(vars);
  }

  /**
   * A null Integer throws NullPointerException on toString.
   */
  public void addVar(String key, Integer value) {
    addVar(key, value.toString());
  }

  public void addVar(String key, boolean value) {
    addVar(key, String.valueOf(value));
  }

  public boolean getDisableGzip() {
    return disableGzip;
  }

  public String getShareToken() {
    return shareToken;
  }

  public String getStringBody() {
    return stringBody;
  }

  public String getUrl() {
    return url;
  }

  public List<HttpElement> getVars() {
    return vars;
  }

  boolean isEmpty(CharSequence str) {
    return null == str || 0 == str.length();
  }

  /**
   * Share authentication applies only when the token is neither null nor empty.
   */
  public boolean isUsingShareAuth() {
    return !isEmpty(shareToken);
  }

  public void setDisableGzip(boolean disableGzip) {
    this.disableGzip = disableGzip;
  }

  public void setPostBody(String postBody) {
    this.stringBody = postBody;
  }

  public void setShareToken(String shareToken) {
    this.shareToken = shareToken;
  }
}
