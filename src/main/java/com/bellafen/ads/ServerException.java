package com.bellafen.ads;

/**
 * The ad server answered with a 5xx status.
 */
public class ServerException extends Exception {
	public ServerException(String message) {
		super(message);
	}
}
