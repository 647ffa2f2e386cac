/*
 * Loads and initializes a class by its binary name through Class.forName.
 */
package com.bellafen.ads;

public class ReflectiveLoader {
    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
