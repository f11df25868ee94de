package com.jetbrains.crypto.des;

// obfuscator leftover: its state is always null, so every check stays on
final class FlowGuard
{
    static int[] state() {return null;}
}
