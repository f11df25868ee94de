package app.layout.edge;

/**
 * Int value stored under key in the owner's maps. There is no value while the key or the relevant
 * map is null.
 */
final class ValueSlot implements ValueHolder {
   private final ValueStore owner;
   Object key;

   ValueSlot(ValueStore var1) {
      this.owner = var1;
   }

   /**
    * Throws IllegalStateException when the key or the read map is missing; check hasValue first.
    */
   public int getIntValue() {
      boolean var2;
      try {
         var2 = this.key == null || ValueStore.readMap(this.owner) == null;
      } catch (IllegalStateException var6) {
         throw var6;
      }

      if (!var2) {
         return ValueStore.readMap(this.owner).getInt(this.key);
      } else {
         throw new IllegalStateException();
      }
   }

   public boolean hasValue() {
      boolean var1;
      try {
         var1 = this.key == null || ValueStore.readMap(this.owner) == null;
      } catch (IllegalStateException var4) {
         throw var4;
      }

      return !var1;
   }

   /**
    * Throws IllegalStateException when the key or the write map is missing. The write map is
    * looked up separately from the read map.
    */
   public void putValue(int var1) {
      boolean var4 = false;

      try {
         if (this.key == null || ValueStore.writeMap(this.owner) == null) {
            var4 = true;
         }
      } catch (IllegalStateException var3) {
         throw var3;
      }

      if (!var4) {
         ValueStore.writeMap(this.owner).setInt(this.key, var1);
      } else {
         throw new IllegalStateException();
      }
   }
}
