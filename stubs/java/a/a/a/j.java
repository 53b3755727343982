package a.a.a;

/**
 * Stand-in for the colour-picker library's callback: a() cancelled, a(position, color) chosen.
 */
public interface j {

    void a();

    void a(int position, int color);
}
