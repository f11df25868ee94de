package com.jetbrains.crypto.des;

// the canonical form holds the unused bits of the last byte as zero
public class CanonicalKey extends PlainKey
{
    public CanonicalKey(byte[] data, int unusedBits, short keyHigh, long keyLow)
    {
        super(data, keyHigh, unusedBits, keyLow);
        if (this.data.length > 0) this.data[this.data.length - 1] &= 0xFF << unusedBits;
    }
}
