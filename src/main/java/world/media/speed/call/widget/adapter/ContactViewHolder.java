/*
 * Holds the views of one contact grid cell, fills them from a Contact, and reports short and long
 * clicks with the current adapter position to the listener the adapter sets on each bind.
 */
package world.media.speed.call.widget.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.listeners.ItemListener;
import world.media.speed.call.widget.model.Contact;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    View view;
    ImageView avatar;
    TextView nameText, phoneText;
    CardView card;
    private ItemListener listener;

    public ContactViewHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
        view = itemView;
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        nameText = (TextView) itemView.findViewById(R.id.contact_name);
        phoneText = (TextView) itemView.findViewById(R.id.telephone_number);
        card = (CardView) itemView.findViewById(R.id.grid_card);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    private String formatCount(int calls) {
        // Counts 2 to 4 take one suffix string, and all other counts take the other. For example,
        // 3 gives "3" plus world_numbers1, and 5 gives "5" plus world_numbers2. bind calls this
        // only for more than one number.
        if (calls > 1 && calls <= 4) {
            return calls + view.getContext().getString(R.string.world_numbers1);
        } else {
            return calls + view.getContext().getString(R.string.world_numbers2);
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void bind(Contact contact) {
        nameText.setText(contact.getName());

        // A contact with several numbers shows how many it has instead of a single number.
        if (contact.getCalls().size() > 1) {
            phoneText.setText(formatCount(contact.getCalls().size()));
        } else {
            phoneText.setText(contact.getNumber());
        }

        // A photo URI wins over the stored avatar drawable; Picasso loads it into the view
        // asynchronously.
        if (contact.getPhotoUri() != null) {
            Picasso.with(avatar.getContext())
                    .load(contact.getPhotoUri())
                    .into(avatar);
        } else {
            avatar.setImageDrawable(contact.getAvatar());
        }
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(v, this.getAdapterPosition(), false);
    }

    @Override
    public boolean onLongClick(View v) {
        listener.onItemSelected(v, this.getAdapterPosition(), true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
