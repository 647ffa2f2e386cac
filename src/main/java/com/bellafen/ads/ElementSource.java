/*
 * Supplies a list of DisplayRule elements to any holder of this interface.
 */
package com.bellafen.ads;

import java.util.List;

public interface ElementSource
{
	public List<DisplayRule> getElements();
}
