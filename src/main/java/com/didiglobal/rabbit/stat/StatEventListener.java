/*
 * Wraps an OkHttp EventListener so that each call event goes first to a delegate listener and then
 * to a CallTimingTracker. The factory builds one wrapper per call, so each call gets its own
 * delegate and its own tracker. Most events call the delegate directly. A few events go through a
 * reflective lookup by name instead: it drops any event that EventListener does not declare at
 * runtime, and it prints delegate exceptions rather than throwing them. callStart hands the call
 * to the tracker, and canceled releases it.
 */
package com.didiglobal.rabbit.stat;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Listener wrapper that forwards events to a delegate listener and
 * records timing details about each call.
 */
public class StatEventListener extends EventListener {
  /**
   * Never null after construction: a null argument is replaced by a NoOpListener.
   */
  EventListener delegate;
  /**
   * One tracker per listener instance; because the factory creates a listener per call, a tracker
   * is never shared between calls.
   */
  CallTimingTracker recorder;

  /**
   * Built once from EventListener's own declared methods and keyed by simple name; if a name
   * repeats, the later put replaces the earlier one, so only one Method is kept per name.
   */
  static Map<String, Method> eventMethods = new HashMap<>();
  static {
    for (Method method : EventListener.class.getDeclaredMethods()) {
      eventMethods.put(method.getName(), method);
    }
  }

  /**
   * Factory to install on the client; it wraps whatever listener the given factory makes for each
   * call.
   */
  public static class StatFactory implements EventListener.Factory {
    EventListener.Factory delegate;

    public StatFactory(EventListener.Factory delegate) {
      this.delegate = delegate;
    }

    @Override
    public EventListener create(Call call) {
      // A null factory yields a wrapper with the no-op delegate, so the tracker still receives
      // every event even without a user listener.
      return new StatEventListener(delegate == null ? null : delegate.create(call));
    }
  }

  public StatEventListener(EventListener delegate) {
    this.delegate = delegate == null ? new NoOpListener() : delegate;
    this.recorder = new CallTimingTracker();
  }

  /** Invokes the delegate's event method of the given name by reflection; skipped for the no-op delegate. */
  void invokeDelegate(String methodName, Object... args){
    if (delegate instanceof NoOpListener)
      return;
    try {
      // A name that EventListener does not declare at runtime gives null here, and the event is
      // dropped for the delegate only; the caller still passes it to the tracker.
      Method method = eventMethods.get(methodName);
      if (method != null) {
        // Exceptions thrown inside the delegate arrive wrapped in InvocationTargetException and
        // are printed, so a failing delegate does not stop the tracker call that follows.
        method.invoke(delegate, args);
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void callStart(Call call) {
    // As in every forwarding method, the delegate runs before the tracker; the tracker receives
    // the call together with this listener here, before any later event reaches it.
    delegate.callStart(call);
    recorder.attachCallRecord(call, this);
  }

  @Override
  public void proxySelectStart(Call call, HttpUrl url) {
    invokeDelegate("proxySelectStart", call, url);
    recorder.proxySelectStart(call, url);
  }

  @Override
  public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
    invokeDelegate("proxySelectEnd", call, url, proxies);
    recorder.proxySelectEnd(call, url, proxies);
  }

  @Override
  public void dnsStart(Call call, String domainName) {
    delegate.dnsStart(call, domainName);
    recorder.dnsStart(call, domainName);
  }

  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    delegate.dnsEnd(call, domainName, inetAddressList);
    recorder.dnsEnd(call, domainName, inetAddressList);
  }

  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    delegate.connectStart(call, inetSocketAddress, proxy);
    recorder.connectStart(call, inetSocketAddress, proxy);
  }

  @Override
  public void secureConnectStart(Call call) {
    delegate.secureConnectStart(call);
    recorder.secureConnectStart(call);
  }

  @Override
  public void secureConnectEnd(Call call, Handshake handshake) {
    delegate.secureConnectEnd(call, handshake);
    recorder.secureConnectEnd(call, handshake);
  }

  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
    delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
    recorder.connectEnd(call, inetSocketAddress, proxy, protocol);
  }

  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    recorder.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
  }

  @Override
  public void connectionAcquired(Call call, Connection connection) {
    delegate.connectionAcquired(call, connection);
    recorder.connectionAcquired(call, connection);
  }

  @Override
  public void connectionReleased(Call call, Connection connection) {
    // Only the delegate hears this event; the tracker is not told.
    delegate.connectionReleased(call, connection);
  }

  @Override
  public void requestHeadersStart(Call call) {
    delegate.requestHeadersStart(call);
    // The start of request headers reaches the tracker as recordRequestId.
    recorder.recordRequestId(call);
  }

  @Override
  public void requestHeadersEnd(Call call, Request request) {
    delegate.requestHeadersEnd(call, request);
    recorder.requestHeadersStart(call, request);
  }

  @Override
  public void requestBodyStart(Call call) {
    delegate.requestBodyStart(call);
    recorder.requestBodyStart(call);
  }

  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    delegate.requestBodyEnd(call, byteCount);
    recorder.requestBodyEnd(call, byteCount);
  }

  @Override
  public void requestFailed(Call call, IOException ioe) {
    invokeDelegate("requestFailed", call, ioe);
    recorder.requestFailed(call, ioe);
  }

  @Override
  public void responseHeadersStart(Call call) {
    delegate.responseHeadersStart(call);
    recorder.responseHeadersStart(call);
  }

  @Override
  public void responseHeadersEnd(Call call, Response response) {
    delegate.responseHeadersEnd(call, response);
    recorder.responseHeadersEnd(call, response);
  }

  @Override
  public void responseBodyStart(Call call) {
    delegate.responseBodyStart(call);
    recorder.responseBodyStart(call);
  }

  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    delegate.responseBodyEnd(call, byteCount);
    recorder.responseBodyEnd(call, byteCount);
  }

  @Override
  public void responseFailed(Call call, IOException ioe) {
    invokeDelegate("responseFailed", call, ioe);
    recorder.responseFailed(call, ioe);
  }

  @Override
  public void callEnd(Call call) {
    delegate.callEnd(call);
    recorder.callEnd(call);
  }

  @Override
  public void callFailed(Call call, IOException ioe) {
    delegate.callFailed(call, ioe);
    recorder.callFailed(call, ioe);
  }

  @Override
  public void canceled(Call call) {
    invokeDelegate("canceled", call);
    // A cancel releases the call from the tracker instead of passing it a timing event.
    recorder.releaseCall(call);
  }

  @Override
  public void satisfactionFailure(Call call, Response response) {
     // This event and the cache events go only to the delegate, through the reflective path.
     invokeDelegate("satisfactionFailure", call, response);
  }

  @Override
  public void cacheHit(Call call, Response response) {
    invokeDelegate("cacheHit", call, response);
  }

  @Override
  public void cacheMiss(Call call) {
    invokeDelegate("cacheMiss", call);
  }

  @Override
  public void cacheConditionalHit(Call call, Response cachedResponse) {
    invokeDelegate("cacheConditionalHit", call, cachedResponse);
  }

  /**
   * Empty subclass that relies on EventListener's no-op defaults; invokeDelegate checks for this
   * type to skip reflection.
   */
  static class NoOpListener extends EventListener {}
}
