package com.jetbrains.crypto.des;

import java.io.ByteArrayOutputStream;

// collects the bytes of an encoded element
public class EncodingOutput extends ByteArrayOutputStream
{
}
