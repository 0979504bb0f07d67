/*
 * Feeds the content ListView. Callers append rows with addItem, each kept as a ListData_Content in
 * mListData, and getView binds a row's image, title, channel and rank text into the
 * listview_item_content layout. It reuses recycled row views when the list offers them. Rows stay
 * in the order they were added, because the adapter never reorders them.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListviewAdapter_Content extends BaseAdapter {
    private Context mContext;
    /**
     * Public, so outside code may read or reorder the rows; the ListView shows such changes only
     * after notifyDataSetChanged is called.
     */
    public ArrayList<ListData_Content> mListData = new ArrayList<ListData_Content>();

    public ListviewAdapter_Content(Context context) {
        mContext = context;
    }

    /**
     * mData_Rank keeps the numeric rank used for ordering, while strRankVi is only the text shown
     * in the rank view.
     */
    public void addItem(String strImage, String strTitle, String strAir, String strRankVi, String strKey, int nRank) {
        ListData_Content addInfo = new ListData_Content();
        addInfo.mImage = strImage;
        addInfo.mTitle = strTitle;
        addInfo.mAir = strAir;
        addInfo.mRankVi = strRankVi;
        addInfo.mPlayKey = strKey;
        addInfo.mData_Rank = nRank;

        mListData.add(addInfo);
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
        // The position serves as the id, so ids change whenever mListData is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_content, parent, false);
        }
        ListData_Content mData = mListData.get(position);

        // Picasso takes no empty path: null clears the row's image.
        Picasso.with(mContext).load(TextUtils.isEmpty(mData.mImage) ? null : mData.mImage).into((ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(mData.mTitle);
        ((TextView) convertView.findViewById(R.id.tv_air)).setText(mData.mAir);
        ((TextView) convertView.findViewById(R.id.tv_rank)).setText(mData.mRankVi);

        return convertView;
    }
}
