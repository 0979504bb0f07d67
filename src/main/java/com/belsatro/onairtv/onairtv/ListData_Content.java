/*
 * Holds one list item's strings and its mData_Rank, with two comparators for sorting: by
 * mData_Rank ascending, or by mTitle under the default-locale Collator.
 */
package com.belsatro.onairtv.onairtv;

import java.text.Collator;
import java.util.Comparator;

public class ListData_Content {
	public String mTitle;
	public String mImage;	
	public String mAir;
	public String mRankVi;	
	public String mPlayKey;	
	
	public int mData_Rank; // 검색된 순서 기억 필드
	
	public static final Comparator<ListData_Content> INTEGER_COMPARATOR = new Comparator<ListData_Content>() 
	{
	    @Override
	    public int compare(ListData_Content listData1, ListData_Content listData2) 
	    {
	        // Uses explicit comparisons rather than subtraction, which would overflow; for
	        // example, Integer.MIN_VALUE - 1 wraps around to a positive number.
	        if(listData1.mData_Rank < listData2.mData_Rank)
			{
				return -1;
			}
	        else if(listData1.mData_Rank > listData2.mData_Rank)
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
		// The Collator is taken once, when the comparator is created, so title order follows the
		// locale in effect at that time.
		private final Collator   sCollator = Collator.getInstance();

	    @Override
	    public int compare(ListData_Content listData1, ListData_Content listData2) 
	    {
	        return sCollator.compare(listData1.mTitle, listData2.mTitle);
	    }

	};	
}
