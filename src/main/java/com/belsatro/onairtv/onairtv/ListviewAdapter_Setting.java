/*
 * Backs a two-line settings list. Each addItem call stores a title and subtitle as a two-element
 * array, and getView shows them in the platform's simple_list_item_2 layout. The first element
 * goes to its text1 view and the second to text2.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListviewAdapter_Setting extends BaseAdapter {
    private Context mContext;
    private ArrayList<String[]> mListData = new ArrayList<String[]>();

    public ListviewAdapter_Setting(Context context) {
        mContext = context;
    }

    public void addItem(String strTitle, String strSubTitle) {
        // Element 0 must be the title and element 1 the subtitle, since getView reads them by
        // index.
        mListData.add(new String[] { strTitle, strSubTitle });
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they come, so both text views are always overwritten
            // below.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        String[] item = mListData.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item[0]);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item[1]);
        return convertView;
    }
}
