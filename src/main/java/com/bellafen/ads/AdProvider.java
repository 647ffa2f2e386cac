/*
 * Joins the display and load listener interfaces into one type, adding no methods.
 */
package com.bellafen.ads;

public interface AdProvider extends AdDisplayListener, AdLoadListener {

}
