/*
 * Keeps the inflated binding, whose root becomes the holder's item view, so binding code reaches
 * the bubble's views through source.
 */
package app.ai.chat;

import databinding.AssistantItemBinding;

import recycler.ViewHolder;

/** Holds the views of one chat bubble. */
public final class SourceHolder extends ViewHolder {

    public final AssistantItemBinding source;

    public SourceHolder(AssistantItemBinding source) {
        super(source.getRoot());
        this.source = source;
    }
}
