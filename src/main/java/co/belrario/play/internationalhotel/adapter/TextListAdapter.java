/*
 * Supplies text rows for list and spinner widgets, passing each string through
 * NumberFormatUtils.toPersianDigits as it is drawn. Rows are recycled: a new view gets a
 * TextHolder stored in its tag, and a reused view takes its holder back from that tag.
 */
package co.belrario.play.internationalhotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> items;

    /**
     * items must not be null, since getCount reads its size directly.
     */
    public TextListAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root;
        TextHolder holder;

        // convertView is null when there is no old row to reuse, so the layout is inflated and its
        // text view is looked up once, then kept in the tag.
        if (convertView == null) {
            holder = new TextHolder();
            root = inflater.inflate(R.layout.simple_text_view, parent, false);
            holder.title = root.findViewById(R.id.title_tv);
            root.setTag(holder);
        } else {
            root = convertView;
            holder = (TextHolder) root.getTag();
        }

        holder.title.setText(NumberFormatUtils.toPersianDigits(items.get(position)));

        return root;
    }

    public static class TextHolder {
        private TextView title;
    }
}
