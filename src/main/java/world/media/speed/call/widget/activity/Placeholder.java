/*
 * Empty public class with no fields or methods.
 */
package world.media.speed.call.widget.activity;

public class Placeholder {
}
