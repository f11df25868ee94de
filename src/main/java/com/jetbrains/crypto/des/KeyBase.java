/*
 * Holds a key as a byte array plus a count of unused low-order bits in its last byte, and treats
 * two keys as equal when they differ only in those bits. The constructor checks the bit count and
 * copies the bytes. hashCode and matchesPrefix both mask the unused bits out. describe renders the
 * encoded form as "#" followed by hex. Exception messages come from lookupString, which decrypts
 * entries of a static table with DES/CBC and caches the results. The static initializer fills that
 * table, and every branch reads FlowGuard.state().
 */
package com.jetbrains.crypto.des;

import app.table.TableProvider;
import com.jetbrains.crypto.util.ByteArrays;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public abstract class KeyBase extends Primitive implements Element
{
    /**
     * Copied in the constructor, so a caller that changes its own array later does not change this
     * key.
     */
    protected final byte[] data;
    /**
     * Number of trailing bits of the last byte that are ignored; the constructor limits it to 0..7
     * when data is empty or kind is non-negative.
     */
    protected final int unusedBits;

    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    private static String[] strings;
    // base value from which the keys of the encrypted messages are derived
    private static final long key = TableProvider.of(-5780515866952054660L, -1414038756670301505L, null).resolve(157979228588989L);
    /**
     * Maps a thread id to an array holding a Cipher, a SecretKeyFactory and a zero IV, so each
     * thread reuses its own cipher objects.
     */
    private static final Map cipherByThread = new HashMap(13);
    private static final String[] encryptedStrings;
    /**
     * Slots hold decrypted messages, filled lazily by lookupString at the same index as
     * encryptedStrings.
     */
    private static final String[] decryptedCache;

    static
    {
        try
        {
            String[] initialStrings = new String[2];
            setStrings(initialStrings);
            // The DES key is key XOR a constant, written into eight bytes big-endian.
            long cipherKey = key ^ 0x1b17085b7eeaL;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            byte[] cipherKeyData = new byte[8];
            cipherKeyData[0] = (byte)(cipherKey>>>((8-1)*8));
            // Each pass shifts byte i to the top and then down to the bottom. For i = 1 this keeps
            // bits 55..48, so the loop sets all eight bytes.
            for (int i1 = 0; i1 < cipherKeyData.length; i1++)
                cipherKeyData[i1] =
                                    (byte)(cipherKey<<(i1*8)>>>((8-1)*8));

            DESKeySpec keySpec = new DESKeySpec(cipherKeyData);
            SecretKey secKey = factory.generateSecret(keySpec);
            cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(new byte[8]));

            String[] strs = new String[4];
            int i = 0;

            // each chunk is prefixed by its length; the first one is 64 characters long
            String s2 = "";
            int length = s2.length();
            char cb = '@';
            int x = -1;
            // x points at a length char before each chunk, so the pre-increment steps onto the
            // chunk's first char. After decoding, x jumps past the chunk, and the loop ends once x
            // reaches the end of the string.
            while (true) {
                x++;
                strs[i++] = decodeChars(cipher.doFinal(s2.substring(x, x + cb).getBytes("ISO-8859-1"))).intern();
                if ((x += cb) >= length) break;
                cb = s2.charAt(x);
            }

            s2 = "";
            length = s2.length();
            cb = '@';
            x = -1;
            while (true) {
                x++;
                strs[i++] = decodeChars(cipher.doFinal(s2.substring(x, x + cb).getBytes("ISO-8859-1"))).intern();
                if ((x += cb) >= length) break;
                cb = s2.charAt(x);
            }
            encryptedStrings = strs;
            decryptedCache = new String[4];
        }
        catch (Throwable thrown) { throw rethrow(thrown); }
    }


    public KeyBase(byte kind, int version, byte[] data, int unusedBits, int keyLen)
    {
        // Packs kind into bits 56..63, version into bits 24..55 and the low 24 bits of keyLen into
        // bits 0..23, then XORs with key. lookupString uses the result to pick and decrypt each
        // message.
        long stringKey = ((long)kind << 56 | (long)version << 32 >>> 8 | (long)keyLen << 40 >>> 40) ^ key;
        // a non-null state switches off the argument checks
        int[] flow = FlowGuard.state();

        if (flow == null && data == null)
            throw new NullPointerException(lookupString(14192, 0x1004330f21b94e39L ^ stringKey));

        int checked = data.length;
        if (flow == null)
        {
            // For example, empty data with kind 0 and unusedBits 3 fails here, because an empty
            // key cannot have unused bits.
            if (checked == 0 && kind >= 0 && unusedBits != 0)
                throw new IllegalArgumentException(lookupString(11491, 0x3e9c7280020755a9L ^ stringKey));
            if ((checked == 0 || kind >= 0) && unusedBits > 7)
                throw new IllegalArgumentException(lookupString(9932, 0x39ed481ca5315f87L ^ stringKey));
            // Only the unused-bit count takes part in the negative check below when the guard is
            // off.
            checked = unusedBits;
        }
        if (checked < 0)
            throw new IllegalArgumentException(lookupString(9932, 0x39ed481ca5315f87L ^ stringKey));

        this.data = ByteArrays.copy(data);
        this.unusedBits = unusedBits;
    }

    public String describe(char keyHigh, int keyMiddle, short keyLow)
    {
        try
        {
            // Reassembles a 64-bit value: keyHigh fills bits 48..63, keyMiddle bits 16..47 and
            // keyLow bits 0..15.
            long stringKey = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
            long encodeKey = stringKey ^ 0x33218220a643L;
            int[] flow = FlowGuard.state();
            StringBuffer buf = new StringBuffer("#");
            byte[] encoded;
            try
            {
                // The top byte of encodeKey becomes the first argument and its low 56 bits the
                // second.
                encoded = encryptedOf((byte)(encodeKey >>> 56), encodeKey << 8 >>> 8);
            }
            catch (IOException ee) { throw new EncodingException(lookupString(4820, 0x17422c76cfc63935L ^ stringKey) + ee.getMessage(), ee); }

            for (int index = 0; index != encoded.length; ++index)
            {
                // The byte is sign-extended, but the mask keeps only its high nibble, so 0xA5
                // gives "A" and then "5".
                buf.append(hexDigits[encoded[index] >>> 4 & 0x0F]);
                buf.append(hexDigits[encoded[index] & 0x0F]);
                // A non-null guard state stops the loop after the first byte.
                if (flow != null) break;
            }
            return buf.toString();
        }
        catch (Throwable thrown) { throw rethrow(thrown); }
    }

    public @Override String toString()
    {
        // The value is split into a 16-bit char, a 32-bit int and a 16-bit short that describe
        // joins back together unchanged.
        long describeKey = key ^ 0x63b056fea7c4L ^ 0xf8a79e2c341L;

        return describe((char)(describeKey >>> 48), (int)(describeKey << 16 >>> 32), (short)(describeKey << 48 >>> 48));
    }

    public @Override int hashCode()
    {
        int[] flow = FlowGuard.state();
        int last = this.data.length - 1;
        int result;
        if (flow != null) result = last;
        else if (last >= 0) result = (byte)(this.data[last] & 0xFF << unusedBits);
        else return 1;
        return
        ByteArrays.hash(this.data, 0, last) * 257
        ^
        result
        ^
        unusedBits ;
    }

    @Override boolean matchesPrefix(int prefixLen, Primitive other, int flags)
    {
        int[] flow = FlowGuard.state();
        if (flow == null && !(other instanceof KeyBase)) return false;

        final KeyBase o = (KeyBase)other;
        // Once unusedBits match, this key's count can mask the other's last byte as well.
        if (flow == null && this.unusedBits != o.unusedBits) return false;

        final byte[]
        d = this.data,
        metadataBits = o.data;
        int last = d.length;
        int i = last;
        // With a positive prefixLen, both arrays must be the same length, and last becomes the
        // index of the final byte.
        if (prefixLen > 0 && flow == null)
        {
            if (last != metadataBits.length) return false;
            last--;
            i = last;
        }
        if (flow == null)
        {
            // Two empty arrays with equal unusedBits match.
            if (i < 0) return true;
            i = 0;
        }
        for ( ; i < last; i++)
        {
            if (d[i] != metadataBits[i]) return false;
        }
        // only the bits in use are compared in the last byte
        final byte b
        =
        (byte)(d[last] & 0xFF << unusedBits);
        return (byte)(metadataBits[last] & 0xFF << unusedBits)
               ==
               b ;
    }

    @Override Primitive toCanonical()
    {
        long canonicalKey = key ^ 0x2eb018f19fadL ^ 0x7054deaf6c80L;
        // The derived value is split into its top 16 bits and its low 48 bits; data and unusedBits
        // pass through unchanged.
        return new CanonicalKey(data, unusedBits, (short)(canonicalKey >>> 48), canonicalKey << 16 >>> 16);
    }

    @Override Primitive toPlain()
    {
        long plainKey = key ^ 0x3e9e137a9a2aL ^ 0x4790cac30c27L;
        // The same split as toCanonical, with the short placed second.
        return new PlainKey(data, (short)(plainKey >>> 48), unusedBits, plainKey << 16 >>> 16);
    }

    @Override abstract void encodeInto(int flags, EncodingOutput sink, boolean withTag, int keyPart) throws IOException;


    /**
     * The static initializer installs a fresh two-element array here before decrypting anything.
     */
    public static void setStrings(String[] a) {strings = a;}


    public static String[] getStrings() {return strings;}


    private static Exception unwrapException(Exception wrappedException) {return wrappedException;}

    // decodes bytes encoded like UTF-8 (up to three bytes per char)
    private static String decodeChars(byte[] bytes)
    {
        // Each char uses at least one byte, so an array as long as the input is always large
        // enough, and count trims it.
        int count = 0;
        int length;
        char[] chars = new char[length = bytes.length];
        for (int i = 0; i < length; i++)
        {
            int value;
            // Bytes below 0xC0 map straight to a char. A 0xC0..0xDF lead takes five bits plus six
            // from the next byte, so 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
            if ((value = 0xff & bytes[i]) < 192)
            {
                chars[count++] = (char)value;
            }
            else if (value < 224)
            {
                char high = (char)((char)(value & 0x1f) << 6);
                i++;
                chars[count++] = (char)(high | (char)(bytes[i] & 0x3f));
            }
            else if (i < length - 2)
            {
                char high = (char)((char)(value & 0xf) << 12);
                i++;
                char middle = (char)(high | (char)(bytes[i] & 0x3f) << 6);
                i++;
                chars[count++] = (char)(middle | (char)(bytes[i] & 0x3f));
            }
        }
        return new String(chars, 0, count);
    }

    private static String lookupString(int index, long cipherKey) {
        try {
            // The slot is index XOR the low 15 bits of cipherKey XOR a constant, and it must fall
            // inside the four-entry tables.
            int id = index ^ (int) (cipherKey & 0x7FFF) ^ 0x5BEA;
            // Each slot is decrypted once, so later calls for the same slot return the cached text
            // whatever cipherKey they pass.
            if (decryptedCache[id] == null) {
                Object objects[] = null;
                try {
                    Long threadId = Thread.currentThread().getId();
                    objects = (Object[]) cipherByThread.get(threadId);
                    if (objects == null) {
                        objects = new Object[]{
                                Cipher.getInstance("DES/CBC/PKCS5Padding"),
                                SecretKeyFactory.getInstance("DES"),
                                new IvParameterSpec(new byte[8])
                        };
                        cipherByThread.put(threadId, objects);
                    }
                }
                catch (Exception w) {
                    // Failure to create the cipher objects is wrapped with an empty message, and
                    // any other failure reaches rethrow.
                    throw new RuntimeException("", w);
                }
                byte[] key = new byte[8];
                key[0] = (byte) (cipherKey >>> ((8 - 1) * 8));
                for (int i = 0; i < key.length; i++)
                    key[i] = (byte) (cipherKey << (i * 8) >>> ((8 - 1) * 8));
                DESKeySpec keySpec = new DESKeySpec(key);
                SecretKey secKey = ((SecretKeyFactory) objects[1]).generateSecret(keySpec);
                ((Cipher) objects[0]).init(Cipher.DECRYPT_MODE, secKey, (IvParameterSpec) objects[2]);
                byte[] bytes = encryptedStrings[id].getBytes("ISO-8859-1");
                decryptedCache[id] = decodeChars(((Cipher) objects[0]).doFinal(bytes));
            }
            return decryptedCache[id];
        }
        catch (Throwable thrown) { throw rethrow(thrown); }
    }

    // throws checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged. Callers write "throw
        // rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
