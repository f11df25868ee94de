/*
 * Static helpers over byte arrays: a shallow clone and a base-31 polynomial hash over a range.
 */
package com.jetbrains.crypto.util;

public final class ByteArrays
{
    public static byte[] copy(byte[] data)
    {
        return data.clone();
    }

    // hash of data[from], ..., data[to - 1]
    public static int hash(byte[] data, int from, int to)
    {
        int hash = 1;
        for (int i = from; i < to; i++)
            hash = hash * 31 + data[i];
        return hash;
    }
}
