/*
 * Loads an exponent and modulus once at class load by DES-decrypting chunks of a string, then uses
 * them to decrypt, parse and check a Base64 key file into a CryptResult. The static initializer
 * builds the DES key from a seed read through TableProvider, with an all-zero IV, so decodeKey
 * relies on that initializer having succeeded.
 */
package com.intellij.crypto;

import app.table.TableProvider;

import com.intellij.ide.common.Slot;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Decodes keys with a modulus and exponent held in DES-encrypted strings.
 */
public class KeyDecoder {
	
	private static BigInteger exponent, modulus;
	private static Slot slots[];
	static {
		try {
			Cipher cipher;
			{
				long seed = TableProvider.get(4053802471797175326L, 8463491396696322839L, null).resolve(46383170604189L) ^ 0x517d5dd1d5bL;
				if ( getSlots() == null ) {
					Slot created[] = new Slot[5];
					setSlots( created );
				}
				cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
				// DES key: the bytes of the seed, most significant first
				byte[] keyBytes = new byte[8];
				keyBytes[0] = (byte) (seed >>> 56);
				for ( int i = 1; i < 8; i++ ) {
					// Shifting left by i bytes and then unsigned-right by 56 isolates byte i of
					// the seed, so the key runs from most significant to least significant byte.
					keyBytes[i] = (byte) (seed << i * 8 >>> 56);
				}
				cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
			}
			String keys[] = new String[2], key = "";
			int count = 0, keyLength = "".length(), pos = -1;
			// the first chunk is 8 chars long, each further chunk is preceded by its length
			char chunkLength = '\b';
			while ( true ) {
				pos++;
				// ISO-8859-1 maps each char to exactly one byte before decryption; results are
				// stored in order, so keys[0] becomes the modulus and keys[1] the exponent.
				keys[count++] = decodeModifiedUtf8( cipher.doFinal( key.substring( pos, pos + chunkLength ).getBytes( "ISO-8859-1" ) ) ).intern();
				if ( (pos += chunkLength) >= keyLength ) {
					break;
				}
				// The char after a chunk gives the next chunk's length, and pos++ at the loop top
				// steps past it.
				chunkLength = key.charAt( pos );
			}
			exponent = new BigInteger( keys[1], 16 );
			modulus = new BigInteger( keys[0], 16 );
		} catch ( Throwable t ) {
			throw sneakyThrow( t );
		}
	}
	
	/**
	 * Decodes a key with the given passphrase.
	 */
	public static CryptResult decodeKey( String base64KeyFile, String passphrase ) throws CryptException {
		CryptResult cr = new CryptResult();
		// The key bytes from decrypt feed both parse and validate, which record into the same cr.
		byte[] keybytes = CryptCodec.decrypt( base64KeyFile, cr, modulus, exponent );
		CryptCodec.parse( keybytes, cr, passphrase, 0x0E );
		CryptCodec.validate( keybytes, cr, passphrase, -1 );
		return cr;
	}
	
	public static void setSlots( Slot slots[] ) {
		KeyDecoder.slots = slots;
	}
	
	public static Slot[] getSlots() {
		return slots;
	}

    /**
     * Converts a modified UTF-8 byte array to a string.
     */
    private static String decodeModifiedUtf8(byte[] data) {
        int input = 0, output = 0, len = data.length;
        char[] out = new char[len];
        for (int b; input < len;) {
            // Bytes whose top three bits are below 110 give one char; 110 leads take two bytes,
            // 1110 leads three. Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
            if (((b = (data[input++] & 0xFF)) & 0xe0) < 0xc0 ) {
                out[output++] = (char)b;
            } else {
                if ((b & 0xe0) < 0xe0 ) {
                    out[output++] = (char)(((b & 0x1f) << 6) | (data[input++] & 0x3f));
                } else if (input < len - 1) {
                    out[output++] = (char)(((b & 0x0f) << 12) | ((data[input++] & 0x3f) << 6) | (data[input++] & 0x3f));
                }
            }
        }
        return new String(out, 0, output);
    }

	/**
	 * Rethrows any throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		throw (T) thrown;
	}
}
