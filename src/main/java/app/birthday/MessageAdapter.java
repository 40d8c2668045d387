package app.birthday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevik.happybirthday.R;

import java.util.List;

/**
 * Rows show items; tapping a row's image deletes that entry from items and from the DataStore
 * list.
 */
public class MessageAdapter extends BaseAdapter {

    public List<String> items;
    public LayoutInflater inflater;



    public MessageAdapter(Context context, List<String> items) {
        this.items = items;
        //with help of our adapter, we will fill our ListView with our custom layout
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size(); //how many records our ListView must show
    }

    @Override
    public Object getItem(int position) {
        return items.get(position); //link to the current position of the Item
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever an earlier row is removed.
        return position;
    }

    public class ViewHolder {
        public TextView textView;
        public ImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Rows are recycled; the tagged holder avoids repeating findViewById on reuse.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.spinner_row_layout, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.textView2); //finding TextView in our row layout
            viewHolder.imageView = convertView.findViewById(R.id.imageView); //finding ImageView in our row layout
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(items.get(position)); //set the TextView to the current Item name

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed at bind time and only refreshed when notifyDataSetChanged
                // rebinds the rows.
                items.remove(position); //remove text from our list so when we refresh the ListView

                // The same index is removed here, e.g. deleting row 2 also drops element 2 of the
                // DataStore list.
                DataStore.getInstance().data.data.messages.remove(position);

                notifyDataSetChanged(); //needed to refresh the ListView
            }
        });

        return convertView;
    }

}
