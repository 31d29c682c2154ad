/*
 * Forwards a long click on a story icon to StoryAdapter.handleLongClick, using the adapter,
 * position and item captured when the icon was bound.
 */
package app.flashback2;

import android.view.View;

import com.minonia.android.features.stories.model.StoryItemDescription;

public final class StoryLongClickListener implements View.OnLongClickListener {

   public final StoryAdapter adapter;
   public final int position;
   public final StoryItemDescription description;

   public StoryLongClickListener(StoryAdapter adapter, int position, StoryItemDescription description) {
      this.adapter = adapter;
      this.position = position;
      this.description = description;
   }

   @Override
   public final boolean onLongClick(View view) {
      StoryAdapter.handleLongClick(this.adapter, this.position, this.description, view);
      // Returns true even when action mode is active and handleLongClick does nothing, so a long
      // press is never also delivered as a click.
      return true;
   }
}
