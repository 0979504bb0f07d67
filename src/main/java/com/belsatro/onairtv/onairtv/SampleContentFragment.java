/*
 * Shows a paged list of videos fetched as JSON and opens a chosen one in an external player app,
 * with banner and interstitial ads around it. onCreateView reads the position and base URL stored
 * by newInstance, builds the list and, only for URLs containing the page name it tests, starts
 * GetRealTimeListJSONDataTask for page 1. Stopping a scroll at the end calls
 * setExtensionContentsList, which raises mCurrentPage and fetches the next page. onPostExecute
 * appends and sorts the rows, or rolls the page back on failure. m_bCheck_ScrollListAddItem lets
 * only one page request run at a time, and a tap goes through exsistApp to PlayContents.
 */
package com.belsatro.onairtv.onairtv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SampleContentFragment extends Fragment {

    /**
     * Bundle key for the list position; ARG_SETURL below is the key for the base URL. Both are
     * written by newInstance and read in onCreateView.
     */
    private static final String ARG_POSITION = "position";
    /**
     * Hidden when the view is built, shown when a tapped item is about to play, and hidden again
     * in PlayContents.
     */
    ProgressBarCircular m_progressBarCircular;
    private ListView mListView	= null;			//리스트뷰 오브젝트 선언
    private ListviewAdapter_Content mAdapter = null;		//리스트뷰 아답터 오브젝트 선언

    private static final String ARG_SETURL = "seturl";

    /**
     * Built once in onCreate and reused each time the interstitial is loaded again.
     */
    private AdRequest adRequest_Big;
    private InterstitialAd interstitial;

    private String mCateName;
    /**
     * Page number last requested; setExtensionContentsList raises it before a fetch and
     * onPostExecute lowers it again if the fetch fails.
     */
    private int  mCurrentPage;
    /**
     * Page count from the "totalpage" field of the last parsed response; 0 until the first one
     * arrives, and written on the worker thread.
     */
    private int  mTotalPage;

    private int position;
    private String	mGetURL;

    /**
     * True when no page request is pending; the scroll listener clears it before asking for a page
     * and onPostExecute sets it again.
     */
    private boolean m_bCheck_ScrollListAddItem = true;
    /**
     * Shown only for pages after the first, so the first load runs without it; onPostExecute
     * dismisses it and sets it back to null.
     */
    private ProgressDialog mDataLoadingDialog = null;

    /**
     * Both values go into the argument bundle, which the framework keeps when it re-creates the
     * fragment, so they are read back in onCreateView rather than passed to a constructor.
     */
    public static SampleContentFragment newInstance(int position, String strSetUrl) {
        SampleContentFragment f = new SampleContentFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_SETURL, strSetUrl);

        f.setArguments(b);

        return f;
    }

    /**
     * Shows the interstitial only if a load has finished; otherwise it does nothing and starts no
     * load.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps these fields, the loaded interstitial and the page counters
        // through configuration changes; onCreate then runs once, while onCreateView runs again
        // for each new view.
        setRetainInstance(true);

        ((SampleActivity)SampleActivity.mContext).HideSideWebViewLayOut();

        mGetURL = "";
        position = 0;
        mCurrentPage = 1; // 현재 페이지
        mTotalPage = 0; //전체 페이지
        mCateName = ""; // 카테고리 이름
        // A gender setting of "W" adds a female target, "M" a male one, and any other value builds
        // an untargeted request.
        String strGender = CommonSharedPreferences.getPreferencesStringData(getContext(), "settings", "gender");
        if(strGender.equals("W")){
            adRequest_Big = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
        }else if(strGender.equals("M")){
            adRequest_Big = new AdRequest.Builder().setGender(AdRequest.GENDER_MALE).build();
        }else{
            adRequest_Big = new AdRequest.Builder().build();
        }
        // Loaded here so an ad may be ready by the time a tap reaches PlayContents.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(CommonSharedPreferences.getPreferencesStringData(getContext(), "settings", "popup_ad_unit_id"));
        interstitial.loadAd(adRequest_Big);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, not in onCreate, so each re-created view gets the values set by
        // newInstance.
        position = getArguments().getInt(ARG_POSITION);
        mGetURL = getArguments().getString(ARG_SETURL);

        View rootView = inflater.inflate(R.layout.content_list_item_main, container, false);

        m_progressBarCircular = rootView.findViewById(R.id.progress);
        m_progressBarCircular.setBackgroundColor(Color.BLUE);
        m_progressBarCircular.setVisibility(View.GONE);

        // The banner is created in code with the unit id from the settings and added to the adView
        // container; its request uses the same gender targeting as onCreate.
        AdView adView = new AdView(getContext());
        adView.setAdUnitId(CommonSharedPreferences.getPreferencesStringData(getContext(), "settings", "banner_ad_unit_id"));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout ll = rootView.findViewById(R.id.adView);

        ll.addView(adView);
        String strGender = CommonSharedPreferences.getPreferencesStringData(getContext(), "settings", "gender");
        AdRequest adRequest_Tab1;
        if(strGender.equals("W")){
            adRequest_Tab1 = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
        }else if(strGender.equals("M")){
            adRequest_Tab1 = new AdRequest.Builder().setGender(AdRequest.GENDER_MALE).build();
        }else{
            adRequest_Tab1 = new AdRequest.Builder().build();
        }

        adView.loadAd(adRequest_Tab1);

        mListView = rootView.findViewById(R.id.mList);          //XML의 리스트뷰 영역 오브젝트 생성
        mAdapter = new ListviewAdapter_Content(getContext());          //아답터 생성
        mCurrentPage = 1; // A re-created view (the instance is retained) fills its new adapter from page 1.

        // Only lists whose URL contains this page name load data; for any other URL the list stays
        // empty, so scrolling and tapping do nothing.
        if(mGetURL.indexOf("NaverTvCast.php") > -1){
            setRealTimeContentsList();
        }


        //아래의 onScrollListener는 ListView를 스크롤할때에 가장아래위치에 다다를경우에 동작되는 Listener입니다.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set by onScroll once the last row is on screen, and cleared only when an idle event
            // consumes it.
            boolean lastitemVisibleFlag = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load more only once scrolling stops at the last item and no page request is
                // pending. The flag is cleared here and set again when onPostExecute ends the
                // request, so repeated idle events can't request the same page twice.
                if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastitemVisibleFlag && m_bCheck_ScrollListAddItem == true){
                    m_bCheck_ScrollListAddItem = false;

                    lastitemVisibleFlag = false;
                    //전체 페이지보다 다음 넘길 페이지가 작을 때만 동작 아니면 초과해서 읽는다
                    if( mCurrentPage != mTotalPage )
                        setExtensionContentsList();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //현재 화면에 보이는 첫번째 리스트 아이템의 번호(firstVisibleItem) + 현재 화면에 보이는 리스트 아이템의 갯수(visibleItemCount)가 리스트 전체의 갯수(totalItemCount)와 같을때.. 즉 리스트의 끝일 때. 
                if(totalItemCount > 0 && (firstVisibleItem + visibleItemCount) == (totalItemCount ) ) {
                    lastitemVisibleFlag = true;
                }
            }
        });
        //리스트 아템을 터치 했을때 이벤트 발생
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                //리스트 터치시 해당 아이템의 모든 정보가 담긴 mData 오브젝트 생성
                final ListData_Content mData = mAdapter.mListData.get(position);

                if(mGetURL.indexOf("NaverTvCast.php") > -1){

                    // exsistApp shows the install prompt itself when the app is missing and
                    // returns false, so the tap ends there without playing.
                    if(exsistApp("com.nhn.android.naverplayer")){
                        m_progressBarCircular.setVisibility(View.VISIBLE);
                        PlayContents(mData.mPlayKey);
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Reads the theme's actionBarSize in pixels and returns -1 when the theme does not define it;
     * the TypedArray is recycled because it is a pooled object.
     */
    public int getToolBarHeight() {
        int[] attrs = new int[] { R.attr.actionBarSize };
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return toolBarHeight;
    }

    /**
     * A null launch intent means no installed app with that package can be started. The dialog
     * runs asynchronously, so false is returned at once, before the user answers.
     */
    public boolean exsistApp(final String strPackageName){
        PackageManager pm = getActivity().getPackageManager();
        Intent startLink = pm.getLaunchIntentForPackage(strPackageName);

        if(startLink == null){
            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(getContext());
            alert_confirm.setMessage("해당 영상은 네이버 미디어 플레이어에서 실행 됩니다.\n프로그램을 설치 하시겠습니까?").setCancelable(false).setPositiveButton("설치",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                            marketLaunch.setData(Uri.parse("market://details?id=" + strPackageName));
                            // On a device with no app handling the market scheme, startActivity
                            // throws ActivityNotFoundException, which is caught so the dialog
                            // click does not crash.
                            try {
                                startActivity(marketLaunch);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("취소",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog alert = alert_confirm.create();
            alert.show();
            return false;
        }else{
            return true;
        }
    }

    /**
     * Builds the player link from strKey, so key "123" gives a link ending in
     * "channelId=123&qualityId=720", then takes one of three paths: side view and then the player
     * after a delay, interstitial and then the player when it closes, or the player at once.
     */
    private void PlayContents(String strKey){
        String strVideoUrl = "naverplayer://vng_play?minAppVersion=1580&channelId=";
        strVideoUrl += strKey;
        strVideoUrl += "&qualityId=720";

        boolean bPopUp = false;

        //광고 기능 - onAir
        int nBnTemp = CommonSharedPreferences.getPreferencesIntData(getActivity(), "settings", "c_run");
        double c_rate_1 = CommonSharedPreferences.getPreferencesFloatData(getActivity(), "settings", "c_rate_1");

        // nRandom runs from 0 to 999, so nRandom < 10*c_rate_1 passes with a chance of c_rate_1
        // percent: c_rate_1 = 5 passes for 0 to 49, which is 50 of 1000 draws.
        int nRandom = (int)(Math.random() *1000);

        // nRandom2 runs from 0 to 99, so the ad_rate_1 setting read below is the percent chance of
        // an interstitial; a setting of 30 passes for 0 to 29.
        int nRandom2 = (int)(Math.random() *100);

        if(nBnTemp == 1 && nRandom<10*c_rate_1){
            bPopUp = true;

            final String strVideoUrlFinal = strVideoUrl;

            ((SampleActivity) SampleActivity.mContext).RunPopSideView_Search(bPopUp);

            // The Handler is bound to the calling UI thread's looper, so run() starts the player
            // on the UI thread 2000 ms after the side view is requested.
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!isAdded()) return; // the screen was left: no player
                    if(m_progressBarCircular.isEnabled()){
                        m_progressBarCircular.setVisibility(View.GONE);
                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(strVideoUrlFinal));
                    startActivity(intent);
                } //run()
            }, 2000);
        }else{
            if(m_progressBarCircular.isEnabled()){
                m_progressBarCircular.setVisibility(View.GONE);
            }

            int nTemp = CommonSharedPreferences.getPreferencesIntData(getActivity(), "settings", "ad_rate_1");
            if(nRandom2 < nTemp){
                final String strFinalVidUrl = strVideoUrl;

                if(interstitial != null){

                    // The listener is replaced on every play so that closing the ad starts this
                    // video's link; it also loads the next ad so one may be ready for a later tap.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitial.loadAd(adRequest_Big);

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(strFinalVidUrl));
                            startActivity(intent);
                        }
                    });

                    if (interstitial.isLoaded()) {
                        interstitial.show();

                        // Each shown ad lowers the stored rate by 20, with a floor of 20: 70 is
                        // saved as 50, while 30 is raised to 40 and saved as 20. nTemp is at least
                        // 1 here because nRandom2 < nTemp, so the zero test always passes.
                        if(nTemp != 0 && nTemp <= 40) nTemp = 40;
                        CommonSharedPreferences.savePreferencesIntData(getContext(), "settings", "ad_rate_1", nTemp-20);

                    } else {
                        // When no ad is ready, a load is started for a later tap and the video
                        // plays without waiting.
                        interstitial.loadAd(adRequest_Big);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(strVideoUrl));
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(strVideoUrl));
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(strVideoUrl));
                startActivity(intent);
            }
        }
    }

    /**
     * mCurrentPage is raised before fetching, so the request URL ends with the new page number; a
     * failure undoes the increment in onPostExecute.
     */
    private void setExtensionContentsList(){
        mDataLoadingDialog = ProgressDialog.show(getActivity(), "Loading",
                "Please wait...", true);

        mCurrentPage++;

        if(mGetURL.indexOf("NaverTvCast.php") > -1)
            setRealTimeContentsList();
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    public String replaceHTMLSpecialCode(String strText){
        // "&amp;" is replaced last, so text is decoded only once. For example, "&amp;lt;" becomes
        // "&lt;", not "<".
        return strText.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * Appends the page number as decimal text to the base URL, so page 3 adds "3"; the base URL
     * must already end where a page number belongs.
     */
    private void setRealTimeContentsList(){

        String url = mGetURL + String.valueOf(mCurrentPage);
        GetRealTimeListJSONDataTask getListJSONDataTask = new GetRealTimeListJSONDataTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // THREAD_POOL_EXECUTOR lets the request run without waiting behind other AsyncTasks on
            // the default serial executor.
            getListJSONDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            getListJSONDataTask.execute(url);
        }
    }



    /**
     * Fetches and parses one page on a worker thread, collecting each kept item into parallel
     * lists at the same index; onPostExecute copies them into the adapter on the UI thread. A new
     * task is created per page because an AsyncTask can run only once.
     */
    private class GetRealTimeListJSONDataTask extends AsyncTask<String, Void, String> {
        private List<String> listStrItemTitle;
        private List<String> listStrItemImages;
        private List<String> listStrItemAir;
        private List<String> listStrItemRankVi;
        private List<String> listStrItemKey;
        private List<Integer> listIntRank;
        /**
         * Returned on a JSON error; onPostExecute handles it the same way as "fail".
         */
        private String strError = "error";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the UI thread before doInBackground runs, so each task starts with empty
            // lists.
            listStrItemTitle = new ArrayList<>();
            listStrItemImages = new ArrayList<>();
            listStrItemAir = new ArrayList<>();
            listStrItemRankVi = new ArrayList<>();
            listStrItemKey = new ArrayList<>();

            listIntRank = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... datas) {
            InputStream is;
            InputStreamReader reader;
            BufferedReader in;
            try {
                URL url = new URL(datas[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Connecting and reading each wait at most 10 seconds; a timeout surfaces as an
                // IOException and ends in "fail".
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                // 결과를 확인한다.
                int responseStatusCode = conn.getResponseCode();
                // Any status other than 200 skips parsing and falls through to "fail".
                if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    reader = new InputStreamReader(is);
                    in = new BufferedReader(reader);
                    String readed;

                    int nListIndex = 0;
                    // Only the first line of the body is parsed, so the whole JSON object must
                    // arrive on one line; an empty body returns "fail".
                    if ((readed = in.readLine()) != null) {
                        JSONObject jObject = new JSONObject(readed);

                        JSONArray js_ArList = jObject.getJSONArray("data");
                        for (int i = 0; i < js_ArList.length(); i++) {
                            String strImage;
                            String strTitle;
                            String strAir;
                            String strRankVi;
                            String strPlayKey;

                            JSONObject object = js_ArList.getJSONObject(i);
                            strTitle = object.getString("nm");
                            strImage = object.getString("img");
                            strAir = object.getString("air");
                            strTitle = replaceHTMLSpecialCode(strTitle);

                            // "lanking" and "vi" make the label: rank "3" and vi "120" give "3위 |
                            // 120", and an empty value in either gives "-".
                            String strRank = object.getString("lanking");
                            String strVi = object.getString("vi");

                            StringBuilder buffer = new StringBuilder();
                            if(TextUtils.isEmpty(strRank) || TextUtils.isEmpty(strVi)){
                                buffer.append("-");
                            }else{
                                buffer.append(strRank).append("위").append(" | ").append(strVi);
                            }

                            strRankVi = buffer.toString();
                            strPlayKey = object.getString("key");

                            // Items with an empty title are left out of all six lists together,
                            // keeping their indexes aligned. An empty rank is stored as 1000, and
                            // a non-numeric one throws NumberFormatException, which turns the
                            // whole page into "fail".
                            if (TextUtils.isEmpty(strTitle) == false) {
                                listStrItemTitle.add(strTitle);
                                listStrItemImages.add(strImage);
                                listStrItemAir.add("[ " + strAir + " ]");
                                listStrItemRankVi.add(strRankVi);
                                listStrItemKey.add(strPlayKey);

                                //정렬
                                if(strRank.equals(""))
                                    listIntRank.add(1000);
                                else
                                    listIntRank.add(Integer.parseInt(strRank));

                                ++nListIndex;
                            }
                        }
                        //전체 페이지 계산
                        mTotalPage = Integer.parseInt(jObject.getString("totalpage"));

                        is.close();
                        in.close();

                        // "success" needs at least one kept item; a page whose titles are all
                        // empty returns "fail", though mTotalPage has already been updated.
                        if (nListIndex > 0) {
                            return "success";
                        } else {
                            return "fail";
                        }
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // Unlike the other caught exceptions, a JSON error returns "error" at once instead
                // of falling through to "fail".
                return strError;
            }
            return "fail";
        } // doInBackground

        @Override
        protected void onPostExecute(String result) {
            if (!isAdded()) return; // the screen was left while the page loaded
            // A JSON error and any other failure show the same toast and error code. The next
            // scroll to the end asks for the failed page again.
            if ("fail".equals(result) || "error".equals(result)) { // error
                // If the request for page 3 fails, mCurrentPage drops back to 2, so the next idle
                // scroll at the end asks for page 3 again; page 1 is never lowered.
                m_bCheck_ScrollListAddItem = true;
                if (mCurrentPage > 1) mCurrentPage--;

                if (mDataLoadingDialog != null) {
                    mDataLoadingDialog.dismiss();
                    mDataLoadingDialog = null;
                }

                // Reads the fragment's resources, which the isAdded check above requires to be
                // attached.
                Resources res = SampleContentFragment.this.getResources();
                String strMessage = res.getText(R.string.error_msg_toast) + " (" + res.getText(R.string.error_code_E1215) + ")";

                Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG).show();
            } else if ("success".equals(result)) {
                // Kept items are added in parsed order, and the sort below then reorders the whole
                // adapter list, rows from earlier pages included.
                for (int i = 0; i < listStrItemImages.size(); i++) {
                    mAdapter.addItem(listStrItemImages.get(i), listStrItemTitle.get(i), listStrItemAir.get(i), listStrItemRankVi.get(i), listStrItemKey.get(i), listIntRank.get(i));
                }

                //정렬
                Collections.sort(mAdapter.mListData, ListData_Content.INTEGER_COMPARATOR);

                // 스크롤했을때, 추가된 항목만 갱신하고 전체 리스트 계속 유지 시키기
                if (mCurrentPage > 1) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // For page 1 the adapter is attached here, so the list shows no adapter until
                    // the first page loads successfully.
                    mListView.setAdapter(mAdapter);
                }

                m_bCheck_ScrollListAddItem = true;

                if (mDataLoadingDialog != null) {
                    mDataLoadingDialog.dismiss();
                    mDataLoadingDialog = null;
                }
            }
        } // onPostExecute()
    }
}
