package com.intellij.ide.common;

/**
 * One entry of the key decoder's slot table.
 */
public interface Slot {
}
