package app.layout.edge;

/**
 * Holds an int that may be missing.
 */
interface ValueHolder {
   int getIntValue();

   boolean hasValue();

   void putValue(int value);
}
