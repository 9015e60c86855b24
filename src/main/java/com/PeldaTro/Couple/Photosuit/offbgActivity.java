/*
 * Shows a full-screen picker of background pictures: a two-column grid of ten bundled drawables
 * with native ads mixed in, plus three grids filled on demand from a web service. Each grid's list
 * is first shown without ads, then again after a chain of native-ad loads ends and the ads are
 * inserted at even steps. Choosing a bundled tile may first show an interstitial ad, while online
 * pictures reach addBgItem(Bitmap) through the OnlinePick callback. Either way the picture goes
 * into shared Const state and ColorsView opens, replacing this screen.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnlinePick lets BgsublistAdapter pass a loaded online bitmap back through
 * addBgItem(Bitmap), the same path a bundled tile takes.
 */
public class offbgActivity extends AppCompatActivity implements BgsublistAdapter.OnlinePick {

    private Bitmap mBackgroundBitmap;

    int[] FileNamevalue = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Bundled drawable ids in display order; loadbgs turns entry i into the newMovie at position
     * i, so an entry added here adds one offline tile.
     */
    int[] FileNameStrings1 = {
            R.drawable.walls1,
            R.drawable.walls2,
            R.drawable.walls3,
            R.drawable.walls4,
            R.drawable.walls5,
            R.drawable.walls6,
            R.drawable.walls7,
            R.drawable.walls8,
            R.drawable.walls9,
            R.drawable.walls10,

    };

    String[] FileNameStringsnm1 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    AppUtility appUtility;
    private String TAG;
    private TextView txtTitle;
    private LinearLayout imgBack;
    private bgs_ofline bg_ofline;
    /**
     * m_Recycler1 holds the bundled grid; each online recycler is paired with one item list, one
     * native-ad list, one adapter and one button.
     */
    private RecyclerView m_Recycler1, online_Recycler, online_Recycler1, online_Recycler2;
    /**
     * mainonlineid is read from the launching intent and sent as subcat_id by all three web
     * requests, so the three online grids query the same subcategory.
     */
    private int mainonlineid, mainCategoryId, mainstickerId, mainstickerCatId, mainBgId;
    private String mainbgOFfCatname;
    private List<Movie> movies, movies1, movies2;
    /**
     * Holds newMovie tiles and NativeAd objects in one list, which is why it is typed Object; the
     * offline adapter receives both kinds.
     */
    private List<Object> movies04;
    private BgsublistAdapter myPhotoAdapter;
    private Bgsublistrone myPhotoAdapter1;
    private Bgsublisttwo myPhotoAdapter2;
    private String moreitem;

    /**
     * Each online list holds Movie items and NativeAd objects together; the same list object is
     * reused across fetches and cleared at the start of each one.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>(), mRecyclerViewItems1 = new ArrayList<>(),
            mRecyclerViewItems2 = new ArrayList<>();
    private AdLoader.Builder builder;
    private String interstiaid;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    public static class Utility {
        /**
         * Gives the screen width in dp divided by 100, truncated; for example 1080 px at density 3
         * is 360 dp, which gives 3 columns.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (displayMetrics.widthPixels / displayMetrics.density / 100);
        }
    }

    String APP_ID, ADMOB_AD_UNIT_ID, AD_UNIT_ID;
    Button moreimgs, moreimgs1, moreimgs2;
    RewardedVideoAd mRewardedVideoAd;
    int mNoOfColumns;
    String mainbgOFfCatId;
    offMainBgadapter bgadapter;
    /**
     * A single POST endpoint serves all three online grids; the requests differ only in how many
     * returned entries they keep.
     */
    String url = "https://appimages.example/webservice/get_appimages.php";
    /**
     * The activity itself, used as the Context for requests, ad loaders and adapters built inside
     * callbacks where this means the anonymous class.
     */
    final Context context = this;
    private newMovie menustckbg;
    private FrameLayout adds1;

    /**
     * Counts of sequential native-ad attempts per chain; NUMBER_OF_ADS1 is shared by the second
     * online grid and the bundled grid.
     */
    private int NUMBER_OF_ADS = 3;
    private int NUMBER_OF_ADS1 = 3;
    private int NUMBER_OF_ADS2 = 12;
    /**
     * Filled one ad at a time by the matching loadNativeAd chain and emptied when a new fetch
     * starts.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private List<NativeAd> mNativeAds1 = new ArrayList<>();
    private List<NativeAd> mNativeAds2 = new ArrayList<>();
    private int first = 0, second = 1, third = 1;

    /**
     * Each flag flips on every press of its button; true means the latest press asked for a fetch,
     * false means it hid the grid.
     */
    private boolean moreimgsclick = false, moreimgs1click = false, moreimgs2click = false;

    /**
     * Ads for the bundled grid; at most NUMBER_OF_ADS1 entries, since each chain step adds at most
     * one.
     */
    private List<NativeAd> mNativeAdsbg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so they apply to the first layout pass.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto1);

        APP_ID = getString(R.string.appid);
        MobileAds.initialize(this, APP_ID);

        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
        MobileAds.initialize(this, getString(R.string.appid));
        builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        adds1 = (FrameLayout) findViewById(R.id.addslay1);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Resets the shared Const.bgadopen value every time this screen is created.
        Const.bgadopen = 0;
        // Fills the adds1 frame with one native ad, using the builder created just above;
        // replacing the builder field later does not affect that loader.
        refreshAd(true, true);


        // Missing extras read as 0 for ints and null for the name.
        mainCategoryId = getIntent().getIntExtra("categoryId", 0);


        // The "bgcatId" extra is read into both mainstickerCatId and mainBgId.
        mainstickerCatId = getIntent().getIntExtra("bgcatId", 0);
        mainbgOFfCatname = getIntent().getStringExtra("bgcatname");
        mainonlineid = getIntent().getIntExtra("bgcatonineId" + "", 0);
        mainBgId = getIntent().getIntExtra("bgcatId" + "", 0);
        mainstickerId = getIntent().getIntExtra("bgId" + "", 0);

        Log.d("Online id: " + mainonlineid, "Online id: " + mainonlineid);

        builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        interstiaid = getString(R.string.interstial);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstiaid);

        // The interstitial starts loading now so it may be ready by the time the first tile is
        // tapped.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        movies04 = new ArrayList<>();

        m_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view);
        online_Recycler = (RecyclerView) findViewById(R.id.recycler_view1);
        online_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view2);
        online_Recycler2 = (RecyclerView) findViewById(R.id.recycler_view3);

        // Online grids stay hidden until a button press fetches their data and loadMenu, loadMenu1
        // or loadMenu2 makes them visible.
        online_Recycler.setVisibility(View.INVISIBLE);
        online_Recycler1.setVisibility(View.INVISIBLE);
        online_Recycler2.setVisibility(View.INVISIBLE);

        // Must run before the title is set, because initComponent is what assigns txtTitle.
        initComponent();

        txtTitle.setText("Backgrounds");

        // The grid below uses a fixed 2 spans rather than this column count.
        mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(mStaggeredLayoutManager);

        movies = new ArrayList<>();
        movies1 = new ArrayList<>();
        movies2 = new ArrayList<>();


        freeMemory();

        // loadbgs starts an ad chain that later calls offlinebg_views again; the direct call after
        // it shows the ten tiles without waiting for ads.
        loadbgs();
        offlinebg_views();
    }

    /**
     * Rebuilds the bundled tile list from FileNameStrings1 and then starts the ad chain whose end
     * inserts ads and redraws the grid.
     */
    private void loadbgs() {

        // A list already holding ten or more items is emptied first, so calling this again does
        // not duplicate tiles.
        if (movies04.size() >= 10) {
            movies04.clear();
        }
        // Old ads are dropped once a full set of three is held, so the next chain does not add a
        // second set.
        if (mNativeAdsbg.size() >= 3) {
            mNativeAdsbg.clear();
        }
        for (int i = 0; i < FileNameStrings1.length; i++) {
            int k = FileNameStrings1[i];
            int l = FileNameStrings1[i];
            Log.d("contdada " + i, "k:asasas " + k);
            // The drawable id is passed twice, as both image values of the tile, with index i as
            // its position.
            menustckbg = new newMovie(i, "suits", k, l);
            movies04.add(menustckbg);
        }

        loadNativeAdbg();
    }

    private void loadNativeAdbg() {

        loadNativeAdbg(0);
    }

    /**
     * Loads ads one after another: every load or failure calls this again with the count plus one,
     * so exactly NUMBER_OF_ADS1 attempts run in sequence. Failures still count, so fewer ads may
     * arrive. Only after the last attempt are ads inserted and the grid rebuilt.
     */
    private void loadNativeAdbg(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS1) {
            insertAdsInMenuItemsbg();
            offlinebg_views();
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(offbgActivity.this, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAdsbg.add(ad);
                        loadNativeAdbg(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAdsbg.add(ad);
                        loadNativeAdbg(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAdbg(adLoadCount + 1);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Spreads the ads through the tile list at equal steps, starting at the top.
     */
    private void insertAdsInMenuItemsbg() {

        if (mNativeAdsbg.size() <= 0) {
            return;
        }
        // With 10 tiles and 3 ads the step is 10/3 + 1 = 4, so ads land at positions 0, 4 and 8 of
        // the final 13-item list; the +1 accounts for the ad inserted just before each step.
        int offset = (movies04.size() / mNativeAdsbg.size()) + 1;
        int index = 0;

        for (NativeAd ad : mNativeAdsbg) {
            movies04.add(index, ad);
            index = index + offset;
        }
    }

    void initComponent() {
        moreimgs = (Button) findViewById(R.id.moreimgs);
        moreimgs1 = (Button) findViewById(R.id.moreimgs1);
        moreimgs2 = (Button) findViewById(R.id.moreimgs2);
        // Each button fetches its page into its list, which shows when the answer comes; a second
        // press hides the list again.
        moreimgs.setOnClickListener(v -> {
            moreimgsclick = !moreimgsclick;
            if (moreimgsclick) getwebservices(); else online_Recycler.setVisibility(View.GONE);
        });
        moreimgs1.setOnClickListener(v -> {
            moreimgs1click = !moreimgs1click;
            if (moreimgs1click) getwebservices1(); else online_Recycler1.setVisibility(View.GONE);
        });
        moreimgs2.setOnClickListener(v -> {
            moreimgs2click = !moreimgs2click;
            if (moreimgs2click) getwebservices2(); else online_Recycler2.setVisibility(View.GONE);
        });
        appUtility = new AppUtility(this);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgBack = (LinearLayout) findViewById(R.id.imgBack);
        // Leaving by the back control resets Const.onlineimg to 0 before closing.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.onlineimg = 0;
                finish();
            }
        });
    }

    /**
     * Requests a fresh interstitial after one has been shown, so a later third-position tap can
     * show another.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Log.d("appp load", "loading 1");
    }

    /**
     * Shows the interstitial when it has finished loading; otherwise starts a new load, unless one
     * is already in progress, so the next call may succeed.
     */
    public void displayInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Fetches the first online page in the background; the response handler fills
     * mRecyclerViewItems, shows it at once through loadMenu, and starts the ad chain that shows it
     * again with ads.
     */
    public void getwebservices() {

        // Both lists are emptied before the request, so a repeated press starts over instead of
        // appending to the previous result.
        mNativeAds.clear();

        mRecyclerViewItems.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray st = jsonObj.getJSONArray("app_images");
                            // Integer division: with 25 returned entries and Const.imgcount of 2,
                            // the counters become 12 and the loop below keeps the first 12
                            // entries.
                            Const.webcount = (st.length() / Const.imgcount);

                            Const.morecount = (st.length() / Const.imgcount);

                            Log.e(TAG, "contacts.length(): " + st.length());

                            // Only the leading share of the array is used; the same cut is applied
                            // in each of the three requests with its own Const count.
                            for (int i = 0; i < (st.length() / Const.imgcount); i++) {
                                JSONObject c = st.getJSONObject(i);

                                Log.d("subacatagaries " + st.getJSONObject(i), "I: " + i);
                                Log.d("subacat: " + st.getJSONObject(i), "I: " + c.getString("thumb"));

                                // The stored image path is appended to a fixed attachments prefix,
                                // making a full URL, while the thumbnail is kept exactly as
                                // returned.
                                String moviesimg = "https://appimages.example/admin/attachments/app_images/"
                                        + c.getString("image");

                                // Each entry needs "id", "name", "image" and "thumb"; a missing
                                // key throws JSONException, which stops the loop but keeps the
                                // items already added.
                                Movie mn = new Movie(c.getInt("id"),
                                        c.getString("name"),
                                        moviesimg,
                                        c.getString("thumb") + "");
                                mRecyclerViewItems.add(mn);
                                // After the loop this holds the image name of the last entry kept.
                                moreitem = c.getString("image") + "";
                                System.out.println(c.getString("image") + "");
                            }


                        } catch (final JSONException e) {
                            // After a parse error the code still goes on to show whatever was
                            // parsed before it.
                            e.printStackTrace();
                        }


                        if (mRecyclerViewItems != null) {

                            // The list is built before its ads arrive. loadNativeAd inserts them
                            // into this same list later and then builds its adapter again.
                            loadNativeAd();
                        }
                        // Runs right away, so the grid shows without ads; loadNativeAd calls
                        // loadMenu again once its chain ends.
                        loadMenu();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // On a network error nothing is rebuilt, so the grid keeps its earlier
                        // state and stays hidden if it never loaded.
                        Log.d("error: " + e, "error: " + e);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley sends these as form fields of the POST body.
                params.put("subcat_id", mainonlineid + "");
                Log.d("params: " + params, "params: " + params);
                return params;
            }
        };

        // A new request queue is created for every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as getwebservices, but for the second grid, cut by Const.imgcount1 and counted in
     * Const.webcount1.
     */
    public void getwebservices1() {

        mNativeAds1.clear();


        mRecyclerViewItems1.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray st = jsonObj.getJSONArray("app_images");
                            // Records the number of entries kept; insertAdsInMenuItems1 raises it
                            // by one per ad inserted.
                            Const.webcount1 = (st.length() / Const.imgcount1);

                            Log.e(TAG, "contacts.length(): " + st.length());

                            for (int i = 0; i < (st.length() / Const.imgcount1); i++) {
                                JSONObject c = st.getJSONObject(i);

                                Log.d("subacatagaries " + st.getJSONObject(i), "I: " + i);
                                Log.d("subacat: " + st.getJSONObject(i), "I: " + c.getString("thumb"));

                                String moviesimg = "https://appimages.example/admin/attachments/app_images/"
                                        + c.getString("image");

                                Movie mn = new Movie(c.getInt("id"),
                                        c.getString("name"),
                                        moviesimg,
                                        c.getString("thumb") + "");
                                mRecyclerViewItems1.add(mn);
                                System.out.println(c.getString("image") + "");
                            }


                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }


                        if (mRecyclerViewItems1 != null) {

                            loadNativeAd1();
                        }
                        loadMenu1();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Log.d("error: " + e, "error: " + e);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("subcat_id", mainonlineid + "");
                Log.d("params: " + params, "params: " + params);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow for the third grid, cut by Const.imgcount2; unlike the other two, it updates no
     * shared counter.
     */
    public void getwebservices2() {

        mNativeAds2.clear();


        mRecyclerViewItems2.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray st = jsonObj.getJSONArray("app_images");


                            Log.e(TAG, "contacts.length(): " + st.length());

                            // With Const.imgcount2 equal to 1 every returned entry is kept; larger
                            // values keep a smaller leading part.
                            for (int i = 0; i < (st.length() / Const.imgcount2); i++) {
                                JSONObject c = st.getJSONObject(i);

                                Log.d("subacatagaries " + st.getJSONObject(i), "I: " + i);
                                Log.d("subacat: " + st.getJSONObject(i), "I: " + c.getString("thumb"));

                                String moviesimg = "https://appimages.example/admin/attachments/app_images/"
                                        + c.getString("image");

                                Movie mn = new Movie(c.getInt("id"),
                                        c.getString("name"),
                                        moviesimg,
                                        c.getString("thumb") + "");
                                mRecyclerViewItems2.add(mn);
                                System.out.println(c.getString("image") + "");
                            }


                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }


                        if (mRecyclerViewItems2 != null) {

                            loadNativeAd2();
                        }
                        loadMenu2();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Log.d("error: " + e, "error: " + e);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("subcat_id", mainonlineid + "");
                Log.d("params: " + params, "params: " + params);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the runtime to run finalizers and collect garbage before large bitmap lists are built;
     * the VM may ignore these requests.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Builds a new offline adapter over movies04 each time, so the grid shows the list as it
     * stands now, with or without ads inserted.
     */
    public void offlinebg_views() {
        System.out.println("mainBgId" + mainBgId);

        bg_ofline = new bgs_ofline(context, movies04);


        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(mStaggeredLayoutManager);
        m_Recycler1.setAdapter(bg_ofline);

        // View.setBackground exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            m_Recycler1.setBackground(null);
        }

        // The click listener belongs to the new adapter, so it has to be attached again every time
        // the adapter is replaced.
        initEvent3();
    }


    /**
     * Same even spread as the other insert methods; with, for example, 12 items and 12 ads the
     * step is 2, so ads take every other position starting at 0.
     */
    private void insertAdsInMenuItems2() {
        if (mNativeAds2.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems2.size() / mNativeAds2.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds2) {
            mRecyclerViewItems2.add(index, ad);
            index = index + offset;
        }
    }

    private void loadNativeAd2(final int adLoadCount) {
        // This chain makes 12 attempts, four times as many as the other chains.
        if (adLoadCount >= NUMBER_OF_ADS2) {
            insertAdsInMenuItems2();
            loadMenu2();
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds2.add(ad);
                        loadNativeAd2(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAds2.add(ad);
                        loadNativeAd2(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd2(adLoadCount + 1);
                    }
                })
                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd2() {

        loadNativeAd2(0);
    }

    /**
     * Besides inserting ads at even steps, keeps the shared counters in line with the list size,
     * since each inserted ad adds one item.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds) {
            mRecyclerViewItems.add(index, ad);
            index = index + offset;
            // With webcount 10 and 3 ads, the updates go 11/12, 12/13, 13/14, ending with webcount
            // 13 and morecount 14, one above webcount.
            Const.webcount = Const.webcount + 1;
            Const.morecount = Const.webcount + 1;
        }
    }

    /**
     * Sequential chain for the first online grid; each load or failure moves the count on by one,
     * and after NUMBER_OF_ADS attempts the ads are inserted and the grid redrawn.
     */
    private void loadNativeAd(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS) {
            insertAdsInMenuItems();
            loadMenu();
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd() {

        loadNativeAd(0);
    }

    /**
     * Inserts the second grid's ads and raises Const.webcount1 by one for each, so it keeps
     * matching the list size.
     */
    private void insertAdsInMenuItems1() {
        if (mNativeAds1.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems1.size() / mNativeAds1.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds1) {
            mRecyclerViewItems1.add(index, ad);
            index = index + offset;
            Const.webcount1 = Const.webcount1 + 1;
        }
    }

    private void loadNativeAd1(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS1) {
            insertAdsInMenuItems1();
            loadMenu1();
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds1.add(ad);
                        loadNativeAd1(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAds1.add(ad);
                        loadNativeAd1(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd1(adLoadCount + 1);
                    }
                })
                .build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd1() {

        loadNativeAd1(0);
    }

    /**
     * Shows the first online list in a new two-column grid; it is called once straight after the
     * response and again when the ad chain finishes.
     */
    private void loadMenu() {
        this.freeMemory();
        // The getter returns this same field, so the list object does not change here.
        mRecyclerViewItems = getRecyclerViewItems();
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler.setLayoutManager(mStaggeredLayoutManager);
        online_Recycler.setHasFixedSize(true);
        online_Recycler.setDrawingCacheEnabled(true);
        Log.d("mRec:More: " + mRecyclerViewItems.size(), "moreimages: " + Const.morecount);


        // A new adapter is created on every call, so items inserted by the ad chain appear on the
        // second call.
        myPhotoAdapter = new BgsublistAdapter(this, mRecyclerViewItems);
        online_Recycler.setAdapter(myPhotoAdapter);
        online_Recycler.setVisibility(View.VISIBLE);


        if (mRecyclerViewItems != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                online_Recycler.setBackground(null);
            }
        }

        // Hitting either end of this grid hides the button for the second page.
        myPhotoAdapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                moreimgs1.setVisibility(View.INVISIBLE);

            }
        });

        myPhotoAdapter.setOnTopReachedListener(new OnTopReachedListener() {
            @Override
            public void onTopReached(int position) {
                moreimgs1.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Shows the second online list; its end listeners decide which page buttons stay visible.
     */
    private void loadMenu1() {

        freeMemory();
        mRecyclerViewItems1 = getRecyclerViewItems1();
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler1.setLayoutManager(mStaggeredLayoutManager);
        online_Recycler1.setHasFixedSize(true);
        online_Recycler1.setHasFixedSize(true);
        online_Recycler1.setDrawingCacheEnabled(true);

        myPhotoAdapter1 = new Bgsublistrone(this, mRecyclerViewItems1);
        online_Recycler1.setAdapter(myPhotoAdapter1);
        online_Recycler1.setVisibility(View.VISIBLE);

        if (mRecyclerViewItems1 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                online_Recycler1.setBackground(null);
            }
        }

        // At the bottom of the second grid only the third-page button is left visible.
        myPhotoAdapter1.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {

                moreimgs1.setVisibility(View.INVISIBLE);
                moreimgs.setVisibility(View.INVISIBLE);
                moreimgs2.setVisibility(View.VISIBLE);

            }
        });

        // Scrolling back to the top hides the third-page button again.
        myPhotoAdapter1.setOnTopReachedListener(new OnTopReachedListener() {
            @Override
            public void onTopReached(int position) {

                moreimgs2.setVisibility(View.INVISIBLE);

            }
        });
    }


    /**
     * Shows the third online list; unlike the other two grids, no end listeners are attached, so
     * the buttons stay as they are.
     */
    private void loadMenu2() {

        freeMemory();
        mRecyclerViewItems2 = getRecyclerViewItems2();
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler2.setLayoutManager(mStaggeredLayoutManager);
        online_Recycler2.setHasFixedSize(true);
        online_Recycler2.setHasFixedSize(true);
        online_Recycler2.setDrawingCacheEnabled(true);

        myPhotoAdapter2 = new Bgsublisttwo(this, mRecyclerViewItems2);
        online_Recycler2.setAdapter(myPhotoAdapter2);
        online_Recycler2.setVisibility(View.VISIBLE);

        if (mRecyclerViewItems2 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                online_Recycler2.setBackground(null);
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers and this activity share it.
     */
    public List<Object> getRecyclerViewItems() {
        return this.mRecyclerViewItems;
    }

    public List<Object> getRecyclerViewItems1() {
        return this.mRecyclerViewItems1;
    }

    public List<Object> getRecyclerViewItems2() {
        return this.mRecyclerViewItems2;
    }

    /**
     * Tile clicks on the bundled grid; positions 0, 3, 6 and 9 go through the interstitial branch.
     */
    private void initEvent3() {
        bg_ofline.setOnItemClickListener(new bgs_ofline.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, int j) {

                // every third item shows an interstitial first, if one is ready
                if (position % 3 == 0) {
                    // If no interstitial is ready, the picture is applied at once instead of
                    // waiting for an ad.
                    if (mInterstitialAd.isLoaded()) {
                        displayInterstitial();

                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                Log.i("Ads", "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Log.i("Ads", "onAdFailedToLoad");
                            }

                            @Override
                            public void onAdOpened() {
                                Log.i("Ads", "onAdOpened");
                            }

                            @Override
                            public void onAdLeftApplication() {
                                Log.i("Ads", "onAdLeftApplication");
                            }

                            // The picture is applied only after the ad closes, and a new
                            // interstitial is requested for the next third tap.
                            @Override
                            public void onAdClosed() {

                                Log.i("Ads", "onAdClosed");
                                addBgItem(position);
                                loadIntAdd();
                            }
                        });
                    } else {
                        addBgItem(position);
                    }

                } else {
                    addBgItem(position);
                }
            }
        });
    }

    /**
     * Decodes the given value as a drawable resource id and passes the bitmap to the Bitmap
     * overload.
     */
    private void addBgItem(int position) {
        addBgItem(BitmapFactory.decodeResource(getResources(),
                position));
    }

    /** Picks a decoded drawable, or an online picture already loaded. */
    @Override
    public void addBgItem(Bitmap picture) {
        // The cache directory is emptied before the new background is stored.
        deleteCache(context);
        Const.background_view = picture;
        Matrix m = new Matrix();
        // Recreated at full width and height with an identity Matrix, so no scaling or rotation is
        // applied.
        Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(),
                Const.background_view.getHeight(), m, true);
        // These shared Const values tell later screens that a background has been chosen.
        Const.nav = 0;
        Const.bglock = 1;
        Const.bgval = 1;
        Const.bgs = 0;
        Const.bgsavail = 1;
        // The picker closes after starting ColorsView, so going back does not return here.
        startActivity(new Intent(getApplication(), ColorsView.class));
        finish();
    }


    /**
     * Any exception during deletion is swallowed, so a failed clean-up never stops the background
     * from being applied.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first and returns true only when every entry and then the directory itself
     * were deleted.
     */
    public boolean deleteDir(File dir) {
        // A directory can be deleted only once it is empty, so its children are removed first.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first failure stops the walk, leaving the later siblings and the directory
                // in place.
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Null or a path that is neither a file nor a directory, for example one that does not
            // exist, gives false.
            return false;
        }
    }

    /**
     * Scales so the longer side becomes newHeight and the aspect ratio is kept; 800x400 with 200
     * gives ratio 2 and 200x100, 400x800 gives 100x200, and a square takes the else branch and
     * gives 200x200.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = ((float) width / height);
        if (ratio > 1) {
            width = newHeight;
            height = (int) (newHeight / ratio);
        } else {
            height = newHeight;
            width = (int) (newHeight * ratio);
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, width, height, true);
        return resizedBitmap;
    }

    /**
     * Registers handlers on the shared builder for the requested ad kinds, then loads one ad for
     * the adds1 frame; with both flags false nothing is requested.
     */
    private void refreshAd(boolean requestAppInstallAds, boolean requestContentAds) {
        if (!requestAppInstallAds && !requestContentAds) {
            return;
        }
        Log.d("requestAppInstallAds: " + requestAppInstallAds, "requestAppInstallAds: " + requestAppInstallAds);
        if (requestAppInstallAds) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Removing old children first keeps only the newest ad in the frame.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.small_app_install, null);
                    populateAppInstallAdView(ad, adView);
                    adds1.removeAllViews();
                    adds1.addView(adView);
                }
            });
        }

        if (requestContentAds) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.smal_content, null);
                    populateContentAdView(ad, adView);
                    adds1.removeAllViews();
                    adds1.addView(adView);
                }
            });
        }

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // A failed load leaves the frame as it was.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Binds the app-install ad's headline, body and call to action into the inflated view, then
     * shows either its video or its first image.
     */
    private void populateAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        VideoController vc = ad.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        // Each asset view must be registered with the ad view for the ad SDK to track and handle
        // it.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            // Only the image path is taken without video, and it reads the first entry of the
            // image list.
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(ad.getImages().get(0).getDrawable());
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(ad);
    }

    /**
     * Binds the content ad's text fields and, when there is one, its first image.
     */
    private void populateContentAdView(NativeContentAd ad, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());

        List<NativeAd.Image> images = ad.getImages();

        // An ad without images leaves the image view as inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(ad);
    }

    public static class InternetConnection {

        /**
         * Reports true only when the active network is Wi-Fi or mobile; other network types and no
         * active network give false.
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Uses the active network of any type; the local name does not restrict it to Wi-Fi.
            final NetworkInfo wifi = connMgr.getActiveNetworkInfo();

            if (wifi != null) {
                if (wifi.getType() == ConnectivityManager.TYPE_WIFI)
                    return true;
                else if (wifi.getType() == ConnectivityManager.TYPE_MOBILE)
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        }
    }
}
