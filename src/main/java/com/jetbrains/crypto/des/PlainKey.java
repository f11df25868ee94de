package com.jetbrains.crypto.des;

import java.io.IOException;

public class PlainKey extends KeyBase
{
    // the key is split back into the kind, version and length that KeyBase packs
    public PlainKey(byte[] data, short keyHigh, int unusedBits, long keyLow)
    {
        super((byte)(keyHigh >> 8), (int)(((long)keyHigh << 48 | keyLow) >>> 24), data, unusedBits, (int)keyLow);
    }

    @Override void encodeInto(int flags, EncodingOutput sink, boolean withTag, int keyPart) throws IOException
    {
        if (withTag) sink.write(flags);
        sink.write(unusedBits);
        sink.write(data);
    }
}
