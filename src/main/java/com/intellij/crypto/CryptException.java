package com.intellij.crypto;

/**
 * Thrown when a licence key is refused.
 */
public class CryptException extends Exception {
	
	public CryptException( String message ) {
		super( message );
	}
}
