/*
 * Runs a press-back-twice-to-exit flow for one Activity with a close dialog that shows an ad.
 * onBackPressed first creates a single AdView, with its unit id and gender targeting read from the
 * "settings" preferences. It then either dismisses the open popup, shows a guide toast on a first
 * press, or on a second press within 2000 ms cancels the toast and opens the close dialog 200 ms
 * later. Each new dialog takes over the same AdView and keeps its ad area hidden until an ad
 * loads.
 */
package com.belsatro.onairtv.onairtv;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BackPressCloseHandler {
	/**
	 * Time of the last press that showed the guide toast; starting at 0 makes the first press
	 * always count as a fresh press.
	 */
	private long backKeyPressedTime = 0;
	private Toast toast;
	private Activity activity;
	private AdView adMobView;
	private AdRequest adRequest;
	
	DialogInterface EndDlgCtr = null;

	PopupWindow mPopupWindow;
	
	RelativeLayout adLayout;

	public BackPressCloseHandler(Activity context) {
		this.activity = context;
	}

	public void onBackPressed() {
		if(adMobView == null){ // one ad view, reused by each close dialog
			adMobView = new AdView(activity);
			adMobView.setAdUnitId(CommonSharedPreferences.getPreferencesStringData(activity, "settings", "banner_ad_unit_id"));
			adMobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			// "W" requests female and "M" male targeting; any other value, including the empty
			// default, sends no gender.
			String strGender = CommonSharedPreferences.getPreferencesStringData(activity, "settings", "gender");
			if(strGender.equals("W")){
				adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
			}else if(strGender.equals("M")){
				adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_MALE).build();
			}else{
				adRequest = new AdRequest.Builder().build();
			}
			// Loading starts on the first back press, so an ad may already be ready when the
			// dialog opens.
			adMobView.loadAd(adRequest);	
		}
		
        // The popup check comes first, so a press while the dialog is open only closes it and
        // leaves the timer alone.
        if (mPopupWindow != null && (mPopupWindow.isShowing())) { // 광고 다이얼로그가 표시되어 있다면 창닫기
			mPopupWindow.dismiss();
        } else if (System.currentTimeMillis() > backKeyPressedTime + 2000) { // 제한시간 초과면
			backKeyPressedTime = System.currentTimeMillis();
			showGuide();
		} else if (System.currentTimeMillis() <= backKeyPressedTime + 2000) { // 앱이 종료될 때
			
			// This branch needs backKeyPressedTime to have been set, which happens only together
			// with showGuide, so toast is set by then.
			toast.cancel();
			
			EndDlgDelayTime(200); // 200 딜레이 후 EndDlg 다이얼로그를 보여줌
		}
	}

	public void showGuide() {
		toast = Toast.makeText(activity,
				"'뒤로'버튼을 한번 더 누르면 앱이 종료됩니다.", Toast.LENGTH_SHORT);
		toast.show();
	}
	
	public void showEndDlg() {
		// An open dialog is closed here, and its ad views removed, instead of stacking a second
		// popup on top.
		if(mPopupWindow != null){
			if(mPopupWindow.isShowing()){
				adLayout.removeAllViews(); // 광고 창 닫기 
				mPopupWindow.dismiss();
			}
			else
				popupCloseDialog();
		}
		else
			popupCloseDialog();
	}

	public void EndDlgDelayTime(long time){ // EndDlg를 딜레이 후 실행
		// Handler() binds to the calling thread's looper; the delayed Runnable then posts a
		// message to a second Handler on that same looper, which calls showEndDlg.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Handler mHandler = new Handler() {
					public void handleMessage(android.os.Message mesg) {
						Bundle b1 = mesg.getData();

						// Only a message that carries START_EndDlg as true opens the dialog.
						if (b1.getBoolean("START_EndDlg") == true) {
							showEndDlg();
						} 
					}
				};
				Message msg1 = mHandler.obtainMessage();
				Bundle b1 = new Bundle();

				b1.putBoolean("START_EndDlg", true);
				msg1.setData(b1);
				mHandler.sendMessage(msg1);
			}
		}, time);
	}
	
	private void popupCloseDialog(){

    	LayoutInflater inflater = activity.getLayoutInflater( );

		View layout = inflater.inflate( R.layout.dialog_close_with_ad, null );
		
		adLayout = layout.findViewById(R.id.ad_layout);
		// Kept hidden until onAdLoaded shows it, so a failed load leaves no empty ad area.
		adLayout.setVisibility(View.GONE);
		
		// A new request starts only when none is in progress, so a pending load is not restarted.
		if(!adMobView.isLoading()){
			adMobView.loadAd(adRequest);
		}
		
		FrameLayout mainLayout = layout.findViewById(R.id.main_layout);
		mainLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad view is detached from this dialog's container before the popup is
				// dismissed.
				adLayout.removeAllViews(); // 광고 창 닫기 
				if(mPopupWindow != null){
					mPopupWindow.dismiss();
				}
			}
		});

		final Button cancelButton = layout.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopupWindow != null){
					mPopupWindow.dismiss();
				}
			}
		});

        final Button finishButton = layout.findViewById(R.id.btn_finish);

        finishButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopupWindow != null){
					mPopupWindow.dismiss();
				}
				// The activity finishes only after the popup has been dismissed.
				activity.finish();
			}
		});
	        
        if(adMobView != null){
	        // The callbacks read the adLayout field, which always points at the container of the
	        // most recently built dialog.
	        adMobView.setAdListener(new AdListener() {
	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	            	adLayout.setVisibility(View.GONE);
	        		super.onAdFailedToLoad(errorCode);
	            }
	            
	            @Override
	            public void onAdLoaded() {
	            	adLayout.setVisibility(View.VISIBLE);
	            	super.onAdLoaded();
	            }
	            
	            @Override
	            public void onAdClosed() {
	                Log.i("", "onAdClosed");
	            }
	
	            @Override
	            public void onAdOpened() {
	            	Log.i("", "onAdOpened");
	            }
	
	            @Override
	            public void onAdLeftApplication() {
	            	Log.i("", "onAdLeftApplication");
	            }
	        });
	        
	        if(adLayout != null){
				// A View can have only one parent, so the AdView is removed from the previous
				// dialog's layout before addView; otherwise addView throws IllegalStateException.
				ViewGroup parentViewGroup = (ViewGroup) adMobView.getParent();
				if (parentViewGroup != null) {
					parentViewGroup.removeView(adMobView);
				}
	            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	            params.addRule(RelativeLayout.CENTER_IN_PARENT);
	            adLayout.addView(adMobView, params);
	        }
        }
        
        // A new PopupWindow is built each time; mPopupWindow keeps the latest one, which
        // onBackPressed and showEndDlg check. Style 0 turns off window animation.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);	

	}
}
