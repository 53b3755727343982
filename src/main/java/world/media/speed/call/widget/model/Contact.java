/*
 * Holds one speed-call entry: its id, name, number, photo as URI or raw bytes, color, type,
 * favorite flag, call list and avatar drawable. Values are stored by plain setters and getters
 * with no checks, except that setName flattens line breaks. The fields are package-private, so
 * classes in the same package can read and write them directly.
 */
package world.media.speed.call.widget.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public class Contact {
    String id;
    String name;
    String number;
    String photoUri;
    byte[] photoBytes;
    int color;
    /**
     * The widget item builder treats type 0 as the case where it shows the name's first letter.
     */
    int type;
    boolean favorite;
    List<String> calls;
    /**
     * Kept apart from photoUri and photoBytes and never derived from them here.
     */
    Drawable avatar;

    public Contact() {
    }

    /**
     * Leaves favorite false and calls and avatar null.
     */
    public Contact(String id, String name, String number, String photoUri,
                   byte[] photoBytes, int color, int type) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
        this.photoBytes = photoBytes;
        this.color = color;
        this.type = type;
    }

    public void setColor(int color) {

        this.color = color;
    }

    public void setAvatar(Drawable avatar) {

        this.avatar = avatar;
    }

    public void setName(String name) {
        // Turns each run of carriage returns or newlines into one space, so "Ann\r\nLee" becomes
        // "Ann Lee". A null name throws NullPointerException.
        name = name.replaceAll("[\r\n]+", " ");
        this.name = name;
    }

    public void setCalls(List<String> calls) {

        this.calls = calls;
    }

    public void setFavorite(boolean favorite) {

        this.favorite = favorite;
    }

    public void setPhotoBytes(byte[] photoBytes) {
        this.photoBytes = photoBytes;
    }

    public byte[] getPhotoBytes() {
        return photoBytes;
    }

    public Drawable getAvatar() {

        return avatar;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getNumber() {
        return number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public boolean isFavorite() {

        return favorite;
    }

    public List<String> getCalls() {

        return calls;
    }

    public String getId() {
        return id;
    }

    public int getColor() {

        return color;
    }

    public int getType() {
        return type;
    }
}
