/*
 * Holds a source proxy item and a target proxy item, each of which can be set only once. Instances
 * are made through the constructor that takes an AccessMarker.
 */
package app.layout.edge;

import app.base.Item;
import app.table.TableProvider;

class ProxyPair {
   private Item sourceProxy;
   private Item targetProxy;
   private static final long seed = TableProvider.create(-4790509309368058936L, -5145715471148369680L, null).derive(56426992783677L);

   /**
    * A second call after a non-null proxy is set throws RuntimeException "Proxy already set!", and
    * the catch rethrows that same exception. Passing null while unset leaves the slot empty, so a
    * later call can still set it.
    */
   public void setSourceProxy(Item proxy) {
      long key = seed ^ 0x7d5cb052df2dL;

      try {
         if (this.sourceProxy == null) {
            this.sourceProxy = proxy;
            if (!HierarchicLayouter.FLAG) {
               return;
            }
         }

         RuntimeException error = new RuntimeException("Proxy already set!");
         throw error;
      } catch (RuntimeException e) {
         throw e;
      }
   }

   public void setTargetProxy(Item proxy) {
      long key = seed ^ 0x4370413c785bL;

      try {
         if (this.targetProxy == null) {
            this.targetProxy = proxy;
            if (!HierarchicLayouter.FLAG) {
               return;
            }
         }

         RuntimeException error = new RuntimeException("Proxy already set!");
         throw error;
      } catch (RuntimeException e) {
         throw e;
      }
   }

   /**
    * Null until setSourceProxy stores a non-null item.
    */
   public Item getSourceProxy() {
      return this.sourceProxy;
   }

   public Item getTargetProxy() {
      return this.targetProxy;
   }

   private ProxyPair() {
   }

   // gives other classes access to the private constructor
   ProxyPair(AccessMarker marker) {
      this();
   }
}
