/*
 * Reads and writes an int under one key through the maps of its ValueStore, throwing
 * IllegalStateException whenever the key is unset or the needed map is absent.
 */
package app.layout.edge;

final class ValueSlot implements ValueHolder {
   private final ValueStore owner;
   /**
    * Set directly within the package; while it is null, reads and writes throw and hasValue
    * returns false.
    */
   Object key;

   ValueSlot(ValueStore owner) {
      this.owner = owner;
   }

   public int getIntValue() {
      boolean missing;
      try {
         missing = this.key == null || ValueStore.readMap(this.owner) == null;
      } catch (IllegalStateException e) {
         throw e;
      }

      if (!missing) {
         return ValueStore.readMap(this.owner).getInt(this.key);
      } else {
         throw new IllegalStateException();
      }
   }

   /**
    * True when a key is set and the read map exists; it does not check that the map holds the key.
    */
   public boolean hasValue() {
      boolean missing;
      try {
         missing = this.key == null || ValueStore.readMap(this.owner) == null;
      } catch (IllegalStateException e) {
         throw e;
      }

      return !missing;
   }

   public void putValue(int value) {
      boolean missing = false;

      try {
         if (this.key == null || ValueStore.writeMap(this.owner) == null) {
            missing = true;
         }
      } catch (IllegalStateException e) {
         throw e;
      }

      if (!missing) {
         ValueStore.writeMap(this.owner).setInt(this.key, value);
      } else {
         throw new IllegalStateException();
      }
   }
}
