/*
 * Scans the activities that answer an intent built from the ORG_NAME action and ORG_NAME2
 * category, and matches each one's package name against two lists of names built from literals on
 * every call. A hit in the first list ends the scan at once. Hits in the second list only add to
 * nManCount, and the scan ends once that count reaches two. Each list entry comes from passing a
 * literal through Util.getBase64decode and then Util.cryptoCode, so this decoding is repeated on
 * each call.
 */
package com.belsatro.onairtv.onairtv;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
	public static String CheckGender(Context c)	{
		// First list: a match against any entry ends the whole scan early.
		List<String> m_strArFilterName = new ArrayList();
		// Second list: a match here only raises nManCount, so it takes two such matches to end the
		// scan.
		List<String> m_strArFilterName_MAN = new ArrayList();
		String strFilterNameTemp;
		int nManCount = 0; // 남성용 앱 설치 카운트
		
		strFilterNameTemp = "";
		// The literal is Base64-decoded first and that result is passed to Util.cryptoCode, so the
		// two calls must stay in this order.
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(strFilterNameTemp));
		// Only a string that passes this contains check is added to the list.
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName.add(strFilterNameTemp);
		}
		
		// 남성용 패키지명
		strFilterNameTemp = "";
		// The second list is built with the same decode-then-cryptoCode steps as the first.
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(strFilterNameTemp));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		strFilterNameTemp = Util.cryptoCode(Util.getBase64decode(""));
		if(strFilterNameTemp.contains("")){
			m_strArFilterName_MAN.add(strFilterNameTemp);
		}
		
		// Action and category for the intent below; they decide which activities the package scan
		// visits.
		final String ORG_NAME = "";
		final String ORG_NAME2 = "";
		
		String strReturn = "";
		

		PackageManager pkgm = c.getPackageManager();
		
		Intent intent = new Intent(ORG_NAME, null);
		intent.addCategory(ORG_NAME2);

		// Flags 0 adds no extra match filter, and the result holds one ResolveInfo per matching
		// activity, so a package with several matching activities is visited once per activity.
		List<ResolveInfo> AppInfos = pkgm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : AppInfos) {
			ActivityInfo ai = info.activityInfo;
			String strPackageName = ai.packageName;
			ai.loadLabel(pkgm).toString();
			
			// The first list is checked before the second for each package, so a first-list match
			// returns even if this same package would have raised nManCount to two.
			for(int i=0; i<m_strArFilterName.size(); i++){
				if(strPackageName.equals(m_strArFilterName.get(i))){
					strReturn = "";
					
					return strReturn;
				}
			}
			
			for(int i=0; i<m_strArFilterName_MAN.size(); i++){
				if(strPackageName.equals(m_strArFilterName_MAN.get(i))){
					nManCount++;
					// Setting i to the list size ends the inner loop, so one visit adds at most 1
					// to nManCount even if the name appears twice in the list.
					i = m_strArFilterName_MAN.size();
				}
			}
			
			// Checked after every package. For example, with packages A (match), B (no match) and
			// C (match), the count is 1 after A and 2 after C, so the method returns at C without
			// visiting the rest.
			if(nManCount >= 2){
				strReturn = "";
				return strReturn;
			}
		}
		
		// Reached when no first-list package is found and fewer than two second-list matches
		// occur, including when the query returns an empty list.
		return strReturn;
	}
}
