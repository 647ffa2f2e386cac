/*
 * Gathers five listener interfaces into one type with no members of its own.
 */
package com.bellafen.ads;

public interface AdChainListener extends AdEventSink, ResultListener, AdStateSink, AdListener2, ResultWaiter {

}
