/*
 * A read-only, indexed collection of FieldType items that also exposes a current DateSystem.
 */
package com.bellafen.ads;

public interface AdCollection {

    public int getCountForType(int visibilityState);

    public int getCount();

    public FieldType getItem(int index);

    public int indexOf(FieldType item);

    public DateSystem getCurrent();
}
