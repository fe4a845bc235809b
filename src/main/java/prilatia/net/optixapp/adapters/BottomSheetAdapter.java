/*
 * Supplies rows of icon and title to a list from typeArrayList, which callers fill through
 * addtoTypeArrayList or directly through the public field. Each row inflates
 * list_item_w_icon_title, then sets the title text and uses the entry's id as the icon's
 * background resource.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

public class BottomSheetAdapter extends BaseAdapter {

    /**
     * One entry: id is used as a drawable resource for the icon background; type is not read
     * anywhere in this adapter.
     */
    public class BottomSheetType{
        public String title = "";
        public int id = 0;
        public int type = -1;
    }

    private Context context;
    public ArrayList<BottomSheetType> typeArrayList = new ArrayList<BottomSheetType>();

    public BottomSheetAdapter(Context context){
        this.context = context;
    }

    /**
     * Appends without calling notifyDataSetChanged, so a list that is already shown needs a
     * separate refresh.
     */
    public void addtoTypeArrayList(BottomSheetType bottomSheetType){
        typeArrayList.add(bottomSheetType);
    }

    @Override
    public int getCount() {
        return typeArrayList.size();
    }

    @Override
    public BottomSheetType getItem(int position) {
        return typeArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and the passed convertView is not reused.
        convertView = inflater.inflate(R.layout.list_item_w_icon_title, null);
        ImageView iconImageView = (ImageView)convertView.findViewById(R.id.iconImageView);
        TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
        titleTextView.setText(getItem(position).title);
        iconImageView.setBackgroundResource(getItem(position).id);
        return convertView;
    }
}
