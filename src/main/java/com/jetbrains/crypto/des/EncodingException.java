/*
 * An unchecked exception that carries a message and the cause it wraps.
 */
package com.jetbrains.crypto.des;

public class EncodingException extends RuntimeException
{
    public EncodingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
