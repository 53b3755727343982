/*
 * Collects the integer codes for permission requests and activity results, so each reply can be
 * told apart by its value.
 */
package world.media.speed.call.widget.constants;

public class RequestCodes {
    // Request Codes
    public static final int PERMISSION_CALL_PHONE_REQUEST = 300;
    public static final int PERMISSION_READ_CONTACTS_REQUEST = 200;
    public static final int PERMISSIONS_REQUEST_ALL = 100;

    public static final int CROP_REQUEST = 400;
    /**
     * Used as the pixel size when decoding and center-cropping a picked or captured photo for a
     * speed-call contact.
     */
    public static final int IMAGE_SIZE = 500;
    public static final int GALLERY_REQUEST = 600;
    public static final int PICK_IMAGE_REQUEST = 601;

    public static final int TAKE_PHOTO_REQUEST = 701;
    public static final int CAMERA_REQUEST = 700;

}
