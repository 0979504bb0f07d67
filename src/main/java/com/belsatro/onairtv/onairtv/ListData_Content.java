package com.belsatro.onairtv.onairtv;

import java.text.Collator;
import java.util.Comparator;

public class ListData_Content {
	public String mTitle;
	public String mImage;	
	public String mData0;
	public String mData1;	
	public String mData2;	
	
	public int mData_Rank; // 검색된 순서 기억 필드
	
	public static final Comparator<ListData_Content> INTEGER_COMPARATOR = new Comparator<ListData_Content>() 
	{
		private final Collator   sCollator = Collator.getInstance();

	    @Override
	    public int compare(ListData_Content mListDate_1, ListData_Content mListDate_2) 
	    {
	        if(mListDate_1.mData_Rank < mListDate_2.mData_Rank)
			{
				return -1;
			}
	        else if(mListDate_1.mData_Rank > mListDate_2.mData_Rank)
			{
				return 1;
			}
	        else{
	        	return 0;
	        }
	    }
	};
	
	public static final Comparator<ListData_Content> ALPHA_COMPARATOR = new Comparator<ListData_Content>() 
	{
		private final Collator   sCollator = Collator.getInstance();

	    @Override
	    public int compare(ListData_Content mListDate_1, ListData_Content mListDate_2) 
	    {
	        return sCollator.compare(mListDate_1.mTitle, mListDate_2.mTitle);
	    }

	};	
}
