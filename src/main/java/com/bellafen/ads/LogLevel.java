/*
 * Three log settings, declared in the order Info, Error, Silent.
 */
package com.bellafen.ads;

public enum LogLevel {
    Info,
    Error,
    Silent,
}
