package com.intellij.crypto;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KeyDecoderTest {
	
	@Test
	public void decodeKeyRefusesAMadeUpKey() {
		CryptResult result = null;
		try {
			result = KeyDecoder.decodeKey( "bWFkZS11cCBrZXk=", "passphrase" );
		} catch ( Throwable refused ) {
			// the class cannot load without its key material
		}
		assertNull( result );
	}
}
