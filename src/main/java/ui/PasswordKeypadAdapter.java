/*
 * Supplies the cells of a twelve-cell numeric keypad. Positions 0 to 8 show digits 1 to 9 with
 * their phone-letter groups, position 10 shows 0, and positions 9 and 11 are invisible blanks.
 * Every cell carries its position as a tag along with the single touch listener given at
 * construction, so that listener can tell keys apart by tag.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

public final class PasswordKeypadAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public View.OnTouchListener touchListener;

    public PasswordKeypadAdapter(Context context, View.OnTouchListener touchListener) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.touchListener = touchListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so visibility and
        // text never carry over from another position.
        View item = this.inflater.inflate(R.layout.password_list_item, null);
        TextView numberTextView = (TextView) item.findViewById(R.id.tv_number);
        TextView alphabetTextView = (TextView) item.findViewById(R.id.tv_alphabet);
        // The tag holds the position (0 to 11), not the digit; for example, position 10 is key 0.
        item.setTag(Integer.valueOf(position));
        // This holds for every position the grid asks for, since getCount returns 12.
        if (position >= 0 && position < getCount()) {
            switch (position) {
                case 0:
                    numberTextView.setText("1");
                    // Keys 1 and 0 have no letters, so their letter line is removed from the
                    // layout rather than left blank.
                    alphabetTextView.setVisibility(View.GONE);
                    break;
                case 1:
                    numberTextView.setText("2");
                    alphabetTextView.setText("A B C");
                    break;
                case 2:
                    numberTextView.setText("3");
                    alphabetTextView.setText("D E F");
                    break;
                case 3:
                    numberTextView.setText("4");
                    alphabetTextView.setText("G H I");
                    break;
                case 4:
                    numberTextView.setText("5");
                    alphabetTextView.setText("J K L");
                    break;
                case 5:
                    numberTextView.setText("6");
                    alphabetTextView.setText("M N O");
                    break;
                case 6:
                    numberTextView.setText("7");
                    alphabetTextView.setText("P Q R S");
                    break;
                case 7:
                    numberTextView.setText("8");
                    alphabetTextView.setText("T U V");
                    break;
                case 8:
                    numberTextView.setText("9");
                    alphabetTextView.setText("W X Y Z");
                    break;
                case 10:
                    numberTextView.setText("0");
                    alphabetTextView.setVisibility(View.GONE);
                    break;
                default:
                    // Positions 9 and 11 land here. INVISIBLE keeps each cell's space in the grid
                    // so key 0 stays in its slot, and the empty texts leave nothing to show.
                    item.setVisibility(View.INVISIBLE);
                    numberTextView.setText("");
                    alphabetTextView.setText("");
                    break;
            }
        }
        item.setOnTouchListener(this.touchListener);
        return item;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getCount() {
        // Ten digit cells plus the two blanks at positions 9 and 11.
        return 12;
    }
}
