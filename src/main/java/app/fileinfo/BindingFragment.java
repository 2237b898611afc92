/*
 * Base fragment for a file-properties tab. onCreateView inflates file_properties_tab_fragment,
 * looks up five required child views in a fixed order and packs them with the root into binding.
 * onActivityCreated then attaches a listener built from c_2 to the swipe-refresh layout, so the
 * binding must exist by then. Subclasses supply onRefresh.
 */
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

import me.zhanghai.android.files.R;

public abstract class BindingFragment extends Fragment {
   public static final int DEFAULT_STATE;
   public FilePropertiesTabBinding binding;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      P1.a_2.i("inflater", inflater);
      View view = inflater.inflate(R.layout.file_properties_tab_fragment, container, false);
      // id always holds the resource id of the view being looked up, so when a lookup fails the
      // throw at the end can name the missing view.
      int id = R.id.error_text;
      // Each lookup goes through d0_2.u; a null result skips the rest of the chain and falls
      // through to the throw.
      TextView textView = (TextView)d0_2.u(view, R.id.error_text);
      if (textView != null) {
         id = R.id.file_properties_content;
         LinearLayout linearLayout = (LinearLayout)d0_2.u(view, R.id.file_properties_content);
         if (linearLayout != null) {
            id = R.id.progress;
            ProgressBar progressBar = (ProgressBar)d0_2.u(view, R.id.progress);
            if (progressBar != null) {
               id = R.id.file_properties_scroll;
               NestedScrollView scrollView = (NestedScrollView)d0_2.u(view, R.id.file_properties_scroll);
               if (scrollView != null) {
                  id = R.id.file_properties_swipe_refresh;
                  ThemedSwipeRefreshLayout swipeRefreshLayout = (ThemedSwipeRefreshLayout)d0_2.u(view, R.id.file_properties_swipe_refresh);
                  if (swipeRefreshLayout != null) {
                     // The root is cast to FrameLayout, so the layout's root element must be a
                     // FrameLayout or this throws ClassCastException.
                     this.binding = new FilePropertiesTabBinding((FrameLayout)view, textView, linearLayout, progressBar, scrollView, swipeRefreshLayout);
                     FrameLayout root = this.binding.getRoot();
                     P1.a_2.h("getRoot(...)", root);
                     return root;
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. If the error text and content were found but the
      // progress bar was not, id is R.id.progress and that name goes into the message.
      String resourceName = view.getResources().getResourceName(id);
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
         // binding is still null here, which is the case before onCreateView has run.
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
