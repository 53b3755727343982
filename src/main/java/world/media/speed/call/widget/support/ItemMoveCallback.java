/*
 * Lets the user reorder the preview list by dragging: ItemTouchHelper asks getMovementFlags which
 * gestures an item allows and calls onMove while a drag crosses another item, which passes both
 * adapter positions to PreviewAdapter.moveContact.
 */
package world.media.speed.call.widget.support;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import world.media.speed.call.widget.adapter.PreviewAdapter;

public class ItemMoveCallback extends ItemTouchHelper.SimpleCallback {

    PreviewAdapter adapter;

    public ItemMoveCallback(PreviewAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    /**
     * Overrides the flags given to the constructor: drags are allowed up, down, start and end, and
     * the swipe flags are 0, so no swipe starts and onSwiped is not reached.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Same movement flags for every item
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Forwards the adapter positions of source and target, and always returns true, so
        // every requested move is accepted.
        adapter.moveContact(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
