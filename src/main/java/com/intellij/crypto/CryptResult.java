package com.intellij.crypto;

/**
 * What decoding a licence key yields; it starts empty.
 */
public class CryptResult {
}
