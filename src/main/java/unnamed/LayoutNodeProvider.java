/*
 * Supplies a layout node on demand: each invoke combines the captured context, click action,
 * density provider, constraints and key with the view, cast to HostView, in a new
 * LayoutNodeCreator and returns its getLayoutNode result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeProvider extends LambdaBase implements Supplier {

   public final Context context;
   public final ClickAction clickAction;
   public final DensityProvider densityProvider;
   public final ConstraintsHolder constraintsHolder;
   public final int key;
   public final View view;

   public LayoutNodeProvider(Context context, ClickAction clickAction, DensityProvider densityProvider, ConstraintsHolder constraintsHolder, int key, View view) {
      super(0);
      this.context = context;
      this.clickAction = clickAction;
      this.densityProvider = densityProvider;
      this.constraintsHolder = constraintsHolder;
      this.key = key;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      View view = this.view;
      // A null view fails here with NullPointerException before the cast, and a view that is not a
      // HostView fails the cast with ClassCastException.
      view.getClass();
      HostView hostView = (HostView)this.view;
      Context context = this.context;
      ClickAction clickAction = this.clickAction;
      DensityProvider densityProvider = this.densityProvider;
      ConstraintsHolder constraintsHolder = this.constraintsHolder;
      int key = this.key;
      // A fresh creator is built on every call, so this provider keeps no result between
      // invocations.
      return (new LayoutNodeCreator(context, clickAction, densityProvider, constraintsHolder, key, hostView)).getLayoutNode();
   }
}
