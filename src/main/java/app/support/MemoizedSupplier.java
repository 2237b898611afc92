package app.support;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.internal.Lambda;

public final class MemoizedSupplier extends Lambda<Object> implements e4.a_2 {
   public final int kind;
   public final e4.a_2 delegate;

   public MemoizedSupplier(e4.a_2 delegate, int kind) {
      super(0);
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object a() {
      int kind = this.kind;
      e4.a_2 delegate = this.delegate;
      // Kind 0 passes the delegate's result through as a ViewModelStoreOwner; any other kind expects a List.
      switch (kind) {
         case 0:
            return (ViewModelStoreOwner)delegate.a();
         default:
            List list;
            try {
               list = (List)delegate.a();
            } catch (Exception e) {
               // the delegate may throw this checked exception without declaring it
               if (!(e instanceof SSLPeerUnverifiedException)) {
                  throw e;
               }
               // An unverified peer yields this fixed fallback list instead of an error; every
               // other exception propagates.
               list = java.util.Collections.emptyList();
            }

            return list;
      }
   }
}
