/*
 * Holds the views of one preview grid cell, draws a Contact into them, and forwards short and long
 * clicks with the current adapter position to the listener that PreviewAdapter sets on each bind.
 * The check box image shows the contact's favorite flag, which serves as its selection mark.
 */
package world.media.speed.call.widget.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.listeners.ItemListener;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ImageUtils;

public class PreviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    View view;
    ImageView avatar;
    /**
     * Package-visible so PreviewAdapter can attach its edit click listener directly.
     */
    ImageView editButton;
    TextView nameText;
    TextView phoneText;
    TextView bigLetter;
    CardView card;
    ImageView checkBox;
    private ItemListener listener;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
        view = itemView;
        avatar = (ImageView) itemView.findViewById(R.id.avatar_delete);
        nameText = (TextView) itemView.findViewById(R.id.contact_name_delete);
        phoneText = (TextView) itemView.findViewById(R.id.telephone_number_delete);
        card = (CardView) itemView.findViewById(R.id.grid_card_delete);
        checkBox = (ImageView) itemView.findViewById(R.id.check_box);
        editButton = (ImageView) itemView.findViewById(R.id.edit_photo);
        bigLetter = (TextView) itemView.findViewById(R.id.big_letter_del);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void bind(Contact contact) {
        nameText.setText(contact.getName());
        phoneText.setText(contact.getNumber());
        if (contact.isFavorite()) {
            checkBox.setImageResource(R.drawable.ic_check_box);
        } else {
            checkBox.setImageResource(R.drawable.ic_check_box_outline_blank);
        }

        // The avatar is chosen in this order: a photo URI loaded by Picasso, then stored photo
        // bytes when the type is 1, then a letter icon in the contact's color. A plain letter icon
        // is used when the color is 0.
        if (contact.getPhotoUri() != null) {
            Picasso.with(avatar.getContext())
                    .load(contact.getPhotoUri())
                    .into(avatar);
        } else {
            if (contact.getPhotoBytes() != null && contact.getType() == 1) {
                // The byte array is decoded whole, from offset 0 over its full length.
                avatar.setImageBitmap(BitmapFactory.
                        decodeByteArray(contact.getPhotoBytes(),
                                0, contact.getPhotoBytes().length));
            } else {
                if (contact.getColor() != 0) {
                    avatar.setImageDrawable(ImageUtils.createColoredLetterIcon(contact.getName(), contact.getColor()));
                } else {
                    avatar.setImageDrawable(ImageUtils.createLetterIcon(contact.getName()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(v, this.getAdapterPosition(), false);
    }

    @Override
    public boolean onLongClick(View v) {
        listener.onItemSelected(v, this.getAdapterPosition(), true);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
