/*
 * Builds a new dialog on each show() from what the chainable setters stored, laying out the
 * eighteen fixed colours six per row as 48 dp squares.
 */
package petrov.kristiyan.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Stand-in for the colour-picker library's dialog: a grid of colour swatches under a title. A tap
 * calls back with the swatch's position and colour; Cancel or Back calls back cancelled. The
 * colour given to setDefaultColorButton(int) tints the dialog's button.
 */
public class ColorPicker {

    /**
     * The callback: onCancel() cancelled, onChooseColor(position, color) chosen.
     */
    public interface OnChooseColorListener {

        void onCancel();

        void onChooseColor(int position, int color);
    }

    static final int[] COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B};

    private final Context context;
    private String title;
    private int color;
    private OnChooseColorListener callback;

    public ColorPicker(Context context) {
        this.context = context;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setDefaultColorButton(int color) {
        this.color = color;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        final int side = (int) (48 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(6);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Object getItem(int position) {
                return COLORS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = convertView != null ? convertView : new View(context);
                swatch.setLayoutParams(new GridView.LayoutParams(side, side));
                swatch.setBackgroundColor(COLORS[position]);
                return swatch;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callback.onCancel();
                    }
                })
                .create();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                callback.onChooseColor(position, COLORS[position]);
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
