/*
 * Base of encodable key values: subclasses convert between canonical and plain forms, test
 * prefixes, and write themselves into an EncodingOutput.
 */
package com.jetbrains.crypto.des;

import java.io.IOException;

public abstract class Primitive
{
    abstract boolean matchesPrefix(int prefixLen, Primitive other, int flags);

    abstract Primitive toCanonical();

    abstract Primitive toPlain();

    abstract void encodeInto(int flags, EncodingOutput sink, boolean withTag, int keyPart) throws IOException;

    // the encoded form, with its tag
    byte[] encryptedOf(byte flags, long keyPart) throws IOException
    {
        EncodingOutput sink = new EncodingOutput();
        // Passing true for withTag asks the subclass to write the flags byte first; the cast keeps
        // keyPart's low 32 bits.
        encodeInto(flags, sink, true, (int)keyPart);
        return sink.toByteArray();
    }
}
