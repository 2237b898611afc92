/*
 * Drives one RecyclerView list in one of three modes fixed at construction: chat items,
 * announcements, or tool entries. Each mode inflates its own layout and wraps the views in a
 * binding and a matching holder. onBindViewHolder casts both the holder and the item according to
 * that same mode. The whole list is swapped through submitList, which triggers a full redraw.
 * getItemCount reports the size of whichever list was last submitted.
 */
package app.ai.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.announcement.AnnouncementItem;
import app.announcement.UpdateViewModel;
import kotlin.collections.EmptyList;
import databinding.AssistantItemBinding;
import databinding.ItemBinding;
import recycler.Adapter;
import recycler.ViewHolder;
import runtime.Intrinsics;
import app.tools.ActionViewHolder;

import me.zhanghai.android.files.R;

public final class MessageAdapter extends Adapter {
   /**
    * 0 selects chat mode and 1 selects announcement mode; any other value selects tool mode. The
    * per-row type argument passed by RecyclerView is ignored.
    */
   public final int viewType;
   /**
    * Raw list whose elements must match the mode: ChatItem for 0, AnnouncementItem for 1 and
    * app.tools.ToolItem otherwise. A mismatch fails with a ClassCastException at bind time.
    */
   public List items;

   public MessageAdapter(int viewType) {
      super();
      this.viewType = viewType;
      EmptyList empty;
      // Every mode starts with the same empty list, so the adapter shows no rows until submitList
      // is called.
      switch(this.viewType) {
         case 0:
            empty = EmptyList.INSTANCE;
            this.items = empty;
            break;
         case 1:
            empty = EmptyList.INSTANCE;
            this.items = empty;
            break;
         default:
            empty = EmptyList.INSTANCE;
            this.items = empty;
      }

   }

   @Override
   public final ViewHolder onCreateViewHolder(RecyclerView parent, int type) {
      switch(this.viewType) {
         case 0: {
            Intrinsics.checkNotNullParameter("parent", parent);
            // Inflates without attaching, leaving RecyclerView to add the row itself.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_chat_item, parent, false);
            // missingId is updated before each lookup, so if a lookup returns null the exception
            // names that exact id. The five views are checked in order, and the first one missing
            // stops the checks.
            int missingId = R.id.chat_card;
            MaterialCardView card = (MaterialCardView)d0_2.u(root, R.id.chat_card);
            if (card != null) {
               missingId = R.id.tool_result_text;
               TextView resultText = (TextView)d0_2.u(root, R.id.tool_result_text);
               if (resultText != null) {
                  missingId = R.id.progress;
                  ProgressBar progress = (ProgressBar)d0_2.u(root, R.id.progress);
                  if (progress != null) {
                     missingId = R.id.message_text;
                     TextView messageText = (TextView)d0_2.u(root, R.id.message_text);
                     if (messageText != null) {
                        missingId = R.id.title;
                        TextView titleText = (TextView)d0_2.u(root, R.id.title);
                        if (titleText != null) {
                           // The layout's root is cast to FrameLayout, so the chat layout must
                           // keep a FrameLayout root.
                           AssistantItemBinding binding = new AssistantItemBinding((FrameLayout)root, card, resultText, progress, messageText, titleText);
                           return new SourceHolder(binding);
                        }
                     }
                  }
               }
            }

            // Reached whenever any required view came back null. The message uses the resource
            // name of the id that failed.
            String message = "Missing required view with ID: ";
            String resourceName = root.getResources().getResourceName(missingId);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         }
         case 1: {
            Intrinsics.checkNotNullParameter("parent", parent);
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_item, parent, false);
            int missingId = R.id.announcement_title;
            TextView titleText = (TextView)d0_2.u(root, R.id.announcement_title);
            if (titleText != null) {
               missingId = R.id.announcement_content;
               TextView contentText = (TextView)d0_2.u(root, R.id.announcement_content);
               if (contentText != null) {
                  // The third view, which this code holds as dateText, uses the id R.id.title;
                  // bind writes the announcement's createdAt into it.
                  missingId = R.id.title;
                  TextView dateText = (TextView)d0_2.u(root, R.id.title);
                  if (dateText != null) {
                     // Announcement and tool rows share the ItemBinding type and require a
                     // MaterialCardView root.
                     ItemBinding binding = new ItemBinding((MaterialCardView)root, titleText, contentText, dateText, 4);
                     return new UpdateViewModel(binding);
                  }
               }
            }

            String message = "Missing required view with ID: ";
            String resourceName = root.getResources().getResourceName(missingId);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         }
         default: {
            Intrinsics.checkNotNullParameter("parent", parent);
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item, parent, false);
            int missingId = R.id.tool_icon;
            ImageView icon = (ImageView)d0_2.u(root, R.id.tool_icon);
            if (icon != null) {
               missingId = R.id.tool_summary;
               TextView summaryText = (TextView)d0_2.u(root, R.id.tool_summary);
               if (summaryText != null) {
                  missingId = R.id.title;
                  TextView titleText = (TextView)d0_2.u(root, R.id.title);
                  if (titleText != null) {
                     // Tool rows use the same binding class: the icon goes into the primary view,
                     // the summary into the secondary view and the title into the tertiary view.
                     ItemBinding binding = new ItemBinding((MaterialCardView)root, icon, summaryText, titleText, 5);
                     return new ActionViewHolder(binding);
                  }
               }
            }

            String message = "Missing required view with ID: ";
            String resourceName = root.getResources().getResourceName(missingId);
            message = message.concat(resourceName);
            throw new NullPointerException(message);
         }
      }
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      switch(this.viewType) {
         case 0: {
            // This cast matches the holder built in onCreateViewHolder for the same mode.
            SourceHolder sourceHolder = (SourceHolder)holder;
            AssistantItemBinding binding = sourceHolder.source;
            binding.getRoot().getContext();
            ChatItem item = (ChatItem)this.items.get(position);
            // The five values read for theme attributes are used as colors for the card, the text,
            // the stroke and errors below.
            int accentColor = d0_2.B(binding.getRoot(), R.attr.colorPrimary);
            int onAccentColor = d0_2.B(binding.getRoot(), R.attr.colorOnPrimary);
            int surfaceColor = d0_2.B(binding.getRoot(), R.attr.colorSurface);
            int textColor = d0_2.B(binding.getRoot(), R.attr.colorOnSurface);
            int errorColor = d0_2.B(binding.getRoot(), R.attr.colorError);
            MaterialCardView card = (MaterialCardView)binding.card;
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            FrameLayout.LayoutParams startParams;
            // Holders are recycled, so every bind first restores defaults before styling a row.
            // These are start gravity (8388611 is Gravity.START), surface background and no
            // stroke. Title, result and progress are hidden (8 is View.GONE), and the main text is
            // shown (0 is View.VISIBLE) in the surface text color. Without this reset, a row that
            // last showed a user or tool item would keep that look.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
               startParams = (FrameLayout.LayoutParams)layoutParams;
            } else {
               startParams = null;
            }

            if (startParams != null) {
               startParams.gravity = 8388611;
               card.setLayoutParams(startParams);
            }

            card.setCardBackgroundColor(surfaceColor);
            card.setStrokeWidth(0);
            TextView titleView = (TextView)binding.title;
            titleView.setVisibility(8);
            TextView resultView = (TextView)binding.result;
            resultView.setVisibility(8);
            ProgressBar progressBar = (ProgressBar)binding.progress;
            progressBar.setVisibility(8);
            TextView textView = (TextView)binding.text;
            textView.setVisibility(0);
            textView.setTextColor(textColor);
            String text;
            // User messages align to the end (8388613 is Gravity.END) and use accent background
            // with on-accent text.
            if (item instanceof UserItem) {
               ViewGroup.LayoutParams userLayoutParams = card.getLayoutParams();
               FrameLayout.LayoutParams endParams;
               if (userLayoutParams instanceof FrameLayout.LayoutParams) {
                  endParams = (FrameLayout.LayoutParams)userLayoutParams;
               } else {
                  endParams = null;
               }

               if (endParams != null) {
                  endParams.gravity = 8388613;
                  card.setLayoutParams(endParams);
               }

               card.setCardBackgroundColor(accentColor);
               textView.setTextColor(onAccentColor);
               text = ((UserItem)item).text;
            } else {
               View root;
               if (item instanceof AssistantItem) {
                  text = ((AssistantItem)item).text;
               } else if (item instanceof ToolItem) {
                  // Tool rows get a stroke one density unit wide, truncated to pixels. For
                  // example, density 2.75 gives 2 px. The main text shows the tool detail.
                  root = binding.getRoot();
                  Intrinsics.checkNotNullExpressionValue("getRoot(...)", root);
                  card.setStrokeWidth((int)(1 * root.getResources().getDisplayMetrics().density));
                  card.setStrokeColor(accentColor);
                  titleView.setVisibility(0);
                  ToolItem tool = (ToolItem)item;
                  titleView.setText(tool.title);
                  titleView.setTextColor(accentColor);
                  textView.setText(tool.detail);
                  text = tool.result;
                  // The result line appears only when a result exists, in the error color when
                  // isError is set. The early return skips the shared setText at the end, which
                  // would overwrite the detail.
                  if (text != null) {
                     resultView.setVisibility(0);
                     resultView.setText(text);
                     if (tool.isError) {
                        resultView.setTextColor(errorColor);
                     } else {
                        resultView.setTextColor(textColor);
                     }
                  }

                  return;
               } else if (item instanceof ErrorItem) {
                  root = binding.getRoot();
                  Intrinsics.checkNotNullExpressionValue("getRoot(...)", root);
                  card.setStrokeWidth((int)(1 * root.getResources().getDisplayMetrics().density));
                  card.setStrokeColor(errorColor);
                  textView.setTextColor(errorColor);
                  text = ((ErrorItem)item).text;
               } else {
                  // Any item that is not one of the four earlier types must be the LoadingItem
                  // singleton; otherwise binding throws. Loading hides the text and shows only the
                  // progress bar.
                  if (!Intrinsics.areEqual(item, LoadingItem.INSTANCE)) {
                     throw new NoWhenBranchMatchedException();
                  }

                  textView.setVisibility(8);
                  progressBar.setVisibility(0);
                  return;
               }
            }

            // Reached by user, assistant and error rows, each of which set text above.
            textView.setText(text);
            return;
         }
         case 1: {
            // The title is built from an optional pinned prefix, then a level prefix, then the
            // title itself. Only the levels "important" and "warning" add a level prefix, and any
            // other level adds nothing.
            UpdateViewModel announcementHolder = (UpdateViewModel)holder;
            AnnouncementItem announcement = (AnnouncementItem)this.items.get(position);
            ItemBinding binding = announcementHolder.state;
            int accentColor = d0_2.B(binding.getRoot(), R.attr.colorPrimary);
            int errorColor = d0_2.B(binding.getRoot(), R.attr.colorError);
            TextView titleView = (TextView)binding.primaryView;
            StringBuilder builder = new StringBuilder();
            if (announcement.pinned) {
               builder.append("\ud83d\udccc ");
            }

            String level = announcement.level;
            if (Intrinsics.areEqual(level, "important")) {
               builder.append("\u26a0\ufe0f ");
            } else if (Intrinsics.areEqual(level, "warning")) {
               builder.append("\u2757 ");
            }

            builder.append(announcement.title);
            String title = builder.toString();
            Intrinsics.checkNotNullExpressionValue("toString(...)", title);
            titleView.setText(title);
            int titleColor;
            // Only "important" turns the title to the error color; "warning" keeps the accent
            // color. Content and createdAt then fill the other two text views unchanged.
            if (Intrinsics.areEqual(level, "important")) {
               titleColor = errorColor;
            } else {
               titleColor = accentColor;
            }

            titleView.setTextColor(titleColor);
            ((TextView)binding.secondaryView).setText(announcement.content);
            ((TextView)binding.tertiaryView).setText(announcement.createdAt);
            return;
         }
         default: {
            // Sets the icon, title and summary from resource ids in the action. Each bind installs
            // a new click listener carrying the bound action, replacing the one left by the row's
            // previous item.
            ActionViewHolder actionHolder = (ActionViewHolder)holder;
            app.tools.ToolItem action = (app.tools.ToolItem)this.items.get(position);
            ItemBinding binding = actionHolder.state;
            ((ImageView)binding.primaryView).setImageResource(action.iconRes);
            ((TextView)binding.tertiaryView).setText(action.titleRes);
            ((TextView)binding.secondaryView).setText(action.summaryRes);
            binding.getRoot().setOnClickListener(new click.KindClickListener(16, action));
         }
      }
   }

   @Override
   public final int getItemCount() {
      int count;
      switch(this.viewType) {
         case 0:
            count = this.items.size();
            break;
         case 1:
            count = this.items.size();
            break;
         default:
            count = this.items.size();
      }

      return count;
   }

   /**
    * The given list is stored by reference after a null check, and notifyDataSetChanged redraws
    * every row. No per-item difference is computed.
    */
   public final void submitList(List items) {
      switch(this.viewType) {
         case 0:
            Intrinsics.checkNotNullParameter("value", items);
            this.items = items;
            this.notifyDataSetChanged();
            break;
         case 1:
            Intrinsics.checkNotNullParameter("value", items);
            this.items = items;
            this.notifyDataSetChanged();
            break;
         default:
            Intrinsics.checkNotNullParameter("value", items);
            this.items = items;
            this.notifyDataSetChanged();
      }

   }
}
