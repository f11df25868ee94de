/*
 * An empty marker type of the encoding package, declaring no members.
 */
package com.jetbrains.crypto.des;

public interface Element
{
}
