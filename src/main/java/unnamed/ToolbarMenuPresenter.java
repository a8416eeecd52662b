/*
 * Shows a menu item's action view inside a Toolbar in place of the toolbar's other children, and
 * puts those children back when the item collapses. expandItemActionView moves every child except
 * the expanded view and the menu view into toolbar.mHiddenViews, and collapseItemActionView adds
 * them back. expandedItem records which item is open between the two calls. initForMenu and
 * updateMenuView collapse that item when the menu is replaced or no longer contains it, so the
 * toolbar never keeps showing an action view for an item that is gone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {
   public MenuBuilder menu;
   public MenuItemImpl expandedItem;
   public final Toolbar toolbar;

   public ToolbarMenuPresenter(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   @Override
   public final void onCloseMenu(MenuBuilder closedMenu, boolean allMenusAreClosing) {
   }

   @Override
   public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
      return false;
   }

   @Override
   public final void updateMenuView() {
      // If menu is null, or the loop finds no item identical to expandedItem, the expanded view is
      // collapsed; finding the item returns early and leaves it open.
      if (this.expandedItem != null) {
         MenuBuilder currentMenu = this.menu;
         if (currentMenu != null) {
            int size = currentMenu.mItems.size();
            for (int i = 0; i < size; i++) {
               if (this.menu.getItem(i) == this.expandedItem) {
                  return;
               }
            }
         }
         collapseItemActionView(this.expandedItem);
      }
   }

   @Override
   public final void initForMenu(Context context, MenuBuilder newMenu) {
      MenuItemImpl item;
      MenuBuilder previousMenu = this.menu;
      // The open item is collapsed through the old menu before the field is replaced, so the menu
      // that owns the item is the one that closes it.
      if (previousMenu != null && (item = this.expandedItem) != null) {
         previousMenu.collapseItemActionView(item);
      }
      this.menu = newMenu;
   }

   @Override
   public final boolean flagActionItems() {
      return false;
   }

   @Override
   public final boolean expandItemActionView(MenuItemImpl item) {
      Toolbar toolbar = this.toolbar;
      toolbar.ensureCollapseButtonView();
      // A view can have only one parent, so the collapse button is detached from any other
      // ViewGroup before it is added here.
      ViewParent parent = toolbar.mCollapseButtonView.getParent();
      if (parent != toolbar) {
         if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(toolbar.mCollapseButtonView);
         }
         toolbar.addView(toolbar.mCollapseButtonView);
      }
      View actionView = item.getActionView();
      toolbar.mExpandedActionView = actionView;
      this.expandedItem = item;
      ViewParent actionParent = actionView.getParent();
      if (actionParent != toolbar) {
         if (actionParent instanceof ViewGroup) {
            ((ViewGroup) actionParent).removeView(toolbar.mExpandedActionView);
         }
         ToolbarLayoutParams layoutParams = Toolbar.newDefaultLayoutParams();
         // start gravity combined with the toolbar's vertical button gravity
         layoutParams.gravity = (toolbar.mButtonGravity & 112) | 8388611;
         // View type 2 is the mark the hide loop below checks to keep the expanded view in the
         // toolbar.
         layoutParams.mViewType = 2;
         toolbar.mExpandedActionView.setLayoutParams(layoutParams);
         toolbar.addView(toolbar.mExpandedActionView);
      }
      // hide every child that is neither the expanded view nor the menu view
      for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
         View childAt = toolbar.getChildAt(childCount);
         if (((ToolbarLayoutParams) childAt.getLayoutParams()).mViewType != 2 && childAt != toolbar.mMenuView) {
            toolbar.removeViewAt(childCount);
            toolbar.mHiddenViews.add(childAt);
         }
      }
      toolbar.requestLayout();
      item.mIsActionViewExpanded = true;
      // The item is flagged as expanded before onItemsChanged, so its menu sees the new state when
      // it refreshes.
      item.mMenu.onItemsChanged(false);
      View view = toolbar.mExpandedActionView;
      if (view instanceof CollapsibleActionView) {
         ((CollapsibleActionView) view).onActionViewExpanded();
      }
      toolbar.updateBackInvokedCallbackState();
      return true;
   }

   @Override
   public final boolean collapseItemActionView(MenuItemImpl item) {
      Toolbar toolbar = this.toolbar;
      View view = toolbar.mExpandedActionView;
      if (view instanceof CollapsibleActionView) {
         ((CollapsibleActionView) view).onActionViewCollapsed();
      }
      toolbar.removeView(toolbar.mExpandedActionView);
      toolbar.removeView(toolbar.mCollapseButtonView);
      toolbar.mExpandedActionView = null;
      ArrayList hiddenViews = toolbar.mHiddenViews;
      // Adding back from the end of the list reverses the hide order: a hidden list of C, B, A is
      // added as A, B, C, which is the children's original relative order.
      for (int size = hiddenViews.size() - 1; size >= 0; size--) {
         toolbar.addView((View) hiddenViews.get(size));
      }
      hiddenViews.clear();
      this.expandedItem = null;
      toolbar.requestLayout();
      item.mIsActionViewExpanded = false;
      item.mMenu.onItemsChanged(false);
      toolbar.updateBackInvokedCallbackState();
      return true;
   }
}
