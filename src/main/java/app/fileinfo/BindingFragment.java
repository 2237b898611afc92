package app.fileinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0_2;
import androidx.swiperefreshlayout.widget.ThemedSwipeRefreshLayout;

import binding.FilePropertiesTabBinding;

import S.c_2;

/**
 * Base for property tabs. It inflates the shared tab layout, and subclasses supply onRefresh.
 */
public abstract class BindingFragment extends Fragment {
   public static final int DEFAULT_STATE;
   public FilePropertiesTabBinding binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      P1.a_2.i("inflater", inflater);
      View view = inflater.inflate(2131492945, container, false);
      // id always tracks the current lookup, so the exception names the first child that is
      // missing.
      int id = 2131296498;
      TextView textView = (TextView)d0_2.u(view, 2131296498);
      if (textView != null) {
         id = 2131296575;
         LinearLayout linearLayout = (LinearLayout)d0_2.u(view, 2131296575);
         if (linearLayout != null) {
            id = 2131296735;
            ProgressBar progressBar = (ProgressBar)d0_2.u(view, 2131296735);
            if (progressBar != null) {
               id = 2131296773;
               NestedScrollView scrollView = (NestedScrollView)d0_2.u(view, 2131296773);
               if (scrollView != null) {
                  id = 2131296850;
                  ThemedSwipeRefreshLayout swipeRefreshLayout = (ThemedSwipeRefreshLayout)d0_2.u(view, 2131296850);
                  if (swipeRefreshLayout != null) {
                     this.binding = new FilePropertiesTabBinding((FrameLayout)view, textView, linearLayout, progressBar, scrollView, swipeRefreshLayout);
                     FrameLayout root = this.binding.getRoot();
                     P1.a_2.h("getRoot(...)", root);
                     return root;
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // Resulting message: "Missing required view with ID: " followed by that view's resource
      // name.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Only valid after onCreateView has set the binding; before that, this throws.
    */
   public final FilePropertiesTabBinding getBinding() {
      FilePropertiesTabBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         P1.a_2.d0("binding");
         throw null;
      }
   }

   public abstract void onRefresh();

   /**
    * Needs the binding, so this must run after onCreateView.
    */
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      ((ThemedSwipeRefreshLayout)this.getBinding().swipeRefreshLayout).setOnRefreshListener(new c_2(6, this));
   }

   static {
      DEFAULT_STATE = 0;
   }
}
