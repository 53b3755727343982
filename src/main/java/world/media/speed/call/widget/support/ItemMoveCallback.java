package world.media.speed.call.widget.support;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.m;
import android.support.v7.widget.fa;

import world.media.speed.call.widget.adapter.PreviewAdapter;

/**
 * Reordering is passed to the adapter. The drag and swipe flags come from the constructor.
 */
public class ItemMoveCallback extends m {

    PreviewAdapter adapter;

    public ItemMoveCallback(PreviewAdapter adapter) {
        // drag: up | down, swipe: left | right
        super(3, 12);
        this.adapter = adapter;
    }

    @Override
    public int a(RecyclerView recyclerView, fa viewHolder) {
        // Same movement flags for every item
        return android.support.v7.widget.a.g.b(51, 0);
    }

    @Override
    public void a(RecyclerView recyclerView, fa viewHolder, int fromPos, fa target, int toPos, int x, int y) {
        super.a(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void a(fa viewHolder, int direction) {

    }

    @Override
    public boolean b(RecyclerView recyclerView, fa source, fa target) {
        // Forwards the positions given by f() of source and target, and always returns true, so
        // every requested move is accepted.
        adapter.moveContact(source.f(), target.f());
        return true;
    }
}
