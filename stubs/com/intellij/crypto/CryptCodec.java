package com.intellij.crypto;

import java.math.BigInteger;

/**
 * Stand-in for the licence-key codec. It refuses every key: each step throws a CryptException,
 * and nothing is decrypted, parsed or validated.
 */
final class CryptCodec {
	
	static byte[] decrypt( String base64KeyFile, CryptResult cr, BigInteger modulus, BigInteger exponent ) throws CryptException {
		throw new CryptException( "licence key refused" );
	}
	
	static void parse( byte[] keybytes, CryptResult cr, String passphrase, int flags ) throws CryptException {
		throw new CryptException( "licence key refused" );
	}
	
	static void validate( byte[] keybytes, CryptResult cr, String passphrase, int flags ) throws CryptException {
		throw new CryptException( "licence key refused" );
	}
}
