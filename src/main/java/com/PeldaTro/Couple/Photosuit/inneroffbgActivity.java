/*
 * Shows a two-column grid of bundled background or couple-suit drawables, plus up to three extra
 * grids filled from a web service, each mixed with AdMob native ads, and passes the chosen image
 * to the static views of ColorsView before closing. onCreate reads category ids from the Intent,
 * starts loading an interstitial, puts one native ad into the adds1 frame, and builds the offline
 * grid through loadbgs and offlinebg_views, with the drawable set and title chosen from
 * Const.couples. Each of the three buttons posts subcat_id to the same endpoint. The response
 * fills one list of Movie objects, shows it through a loadMenu method, and starts a native-ad
 * chain that inserts ads into that same list and shows it again. Offline taps and online picks
 * both end in addBgItem(Bitmap), which sets shared Const fields and finishes the activity.
 */
package com.PeldaTro.Couple.Photosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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

public class inneroffbgActivity extends AppCompatActivity implements BgsublistAdapter.OnlinePick {

    offMainBgadapter bgadapter;
    /**
     * Set in onCreate from Utility.calculateNoOfColumns; every grid in this class uses a fixed
     * two-column layout manager instead.
     */
    int mNoOfColumns;

    //offline bg names
    int FileNamevalue[] =
            new int[]{
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10
            };
    /**
     * Ten wall drawables, chosen in onCreate whenever Const.couples is not 1.
     */
    int FileNameStrings1[] =
            new int[]{
                    R.drawable.walls1, R.drawable.walls2, R.drawable.walls3, R.drawable.walls4,
                    R.drawable.walls5, R.drawable.walls6, R.drawable.walls7, R.drawable.walls8,
                    R.drawable.walls9, R.drawable.walls10
            };
    /**
     * Ten suit drawables, chosen in onCreate when Const.couples is 1.
     */
    int FileNameStrings2[] =
            new int[]{
                    R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5, R.drawable.suit6, R.drawable.suit7, R.drawable.suit8, R.drawable.suit9, R.drawable.suit10
            };
    String FileNameStringsnm1[] =
            new String[]{
                    "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"
            };
    /**
     * Starts empty and is pointed at FileNameStrings1 or FileNameStrings2 in onCreate; loadbgs
     * must run after that choice, or the offline grid gets no items.
     */
    int[] FileNameStrings = new int[0];



    private InterstitialAd mInterstitialAd;

    private LinearLayout imgBack;
    private RecyclerView m_Recycler1;
    private bgs_ofline bg_ofline;
    private newMovie menustckbg;
    AppUtility appUtility;
    /**
     * Backing list of the offline grid, shared by reference with the bgs_ofline adapter; it holds
     * newMovie entries and, once insertAdsInMenuItemsbg runs, NativeAd objects, which is why its
     * element type is Object.
     */
    private List<Object> movies04;

    private RecyclerView online_Recycler;
    private int mainBgId;

    private TextView txtTitle;
    private List<Movie> movies;
    private int first = 0;
    private int second = 1;
    private int third = 1;
    Button moreimgs, moreimgs1, moreimgs2;
    private OnlinebgAdapter myPhotoAdapter2;
    private String mainbgOFfCatname;
    private int mainCategoryId;
    private RecyclerView online_Recycler1;
    private RecyclerView online_Recycler2;
    private OnlinebgAdapter01 myPhotoAdapter01;
    private OnlinebgAdapter02 myPhotoAdapter02;
    private Bitmap mBackgroundBitmap;
    private int mainstickerId;
    private int mainstickerCatId;
    /**
     * Toggle state for the three "more" buttons: true means the next press hides that list, false
     * means the next press fetches it again.
     */
    private boolean moreimgs1click = false;
    private boolean moreimgs2click = false;
    private boolean moreimgsclick = false;
    String mainbgOFfCatId;
    private InterstitialAd interstitialAd;
    private String TAG;
    String APP_ID, AD_UNIT_ID, ADMOB_AD_UNIT_ID;
    private FrameLayout adds1;
    private String interstiaid;
    private AdLoader.Builder builder;
    private AdRequest adRequest;
    private int mainonlineid;

    String url = "https://photo-app.example/webservice/get_appimages.php";


    /**
     * The activity itself, kept as a final Context for the offline adapter.
     */
    final Context context = this;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private List<NativeAd> mNativeAds1 = new ArrayList<>();
    private List<NativeAd> mNativeAds2 = new ArrayList<>();
    /**
     * Each online list mixes Movie items from the web service with NativeAd objects, and the same
     * instance is handed to its adapter, so the insert methods change what the adapter shows.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    private List<Object> mRecyclerViewItems2 = new ArrayList<>();
    /**
     * Number of native-ad load attempts for the first online list; NUMBER_OF_ADS1 is shared by the
     * second list and the offline ad chain, and NUMBER_OF_ADS2 is used by the third list.
     */
    public static int NUMBER_OF_ADS = 3;
    public static int NUMBER_OF_ADS1 = 3;
    public static int NUMBER_OF_ADS2 = 12;

    RewardedVideoAd mRewardedVideoAd;

    /**
     * Native ads gathered by loadNativeAdbg for insertion into movies04.
     */
    private List<NativeAd> mNativeAdsbg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto1);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        /**
         * Interstitial*/
        interstiaid = getString(R.string.interstial);
        APP_ID = getString(R.string.appid);
        MobileAds.initialize(inneroffbgActivity.this, APP_ID);
        /**
         * NativeAd*/
        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
        MobileAds.initialize(inneroffbgActivity.this, getString(R.string
                .appid));
        builder = new AdLoader.Builder(inneroffbgActivity.this, ADMOB_AD_UNIT_ID);
        // Frame that refreshAd fills with the inflated native ad view; it is looked up before
        // refreshAd so the callback has a target.
        adds1 = findViewById(R.id.addslay1);






        // Sent as subcat_id by all three web requests; when the Intent has no such extra, 0 is
        // posted.
        mainonlineid = getIntent().getIntExtra("bgcatonineId", 0);
        mainCategoryId = getIntent().getIntExtra("categoryId", 0);

        // mainstickerCatId and mainBgId both read the same "bgcatId" extra, so they always hold
        // the same value.
        mainstickerCatId = getIntent().getIntExtra("bgcatId", 0);
        mainbgOFfCatname = getIntent().getStringExtra("bgcatname");
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        mainstickerId = getIntent().getIntExtra("bgId", 0);

        MobileAds.initialize(inneroffbgActivity.this, APP_ID);
        movies04 = new ArrayList<>();
        // Loaded here so that an ad may be ready by the time the user taps an offline item in
        // initEvent3.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstiaid);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Const.bgadopen = 0;



        // Runs a single native-ad load whose view replaces the contents of adds1 when it arrives.
        refreshAd(true, true);
        m_Recycler1 = findViewById(R.id.recycler_view);
        online_Recycler = findViewById(R.id.recycler_view1);
        online_Recycler1 = findViewById(R.id.recycler_view2);
        online_Recycler2 = findViewById(R.id.recycler_view3);
        // The online grids stay hidden until their web response arrives and a loadMenu method
        // makes them visible.
        online_Recycler.setVisibility(View.INVISIBLE);
        online_Recycler1.setVisibility(View.INVISIBLE);
        online_Recycler2.setVisibility(View.INVISIBLE);
        interstiaid = getString(R.string.interstial);


        // initComponent assigns txtTitle, so it has to run before the Const.couples branch below
        // calls setText on it.
        initComponent();

        if (Const.couples == 1) {
            FileNameStrings = FileNameStrings2;
            txtTitle.setText("Couple Suits");
        } else {
            FileNameStrings = FileNameStrings1;
            txtTitle.setText("Backgrounds");
        }

        // Worked number: a 1080 pixel wide screen at density 2.75 is about 392 dp wide, which
        // gives 3 columns.
        mNoOfColumns = inneroffbgActivity.Utility.calculateNoOfColumns(getApplicationContext());

        freeMemory();
        // Fills movies04 first, because offlinebg_views builds the adapter around that list.
        loadbgs();
        offlinebg_views();

        // This staggered two-column manager replaces the GridLayoutManager that offlinebg_views
        // set just above, because it is assigned afterwards.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(gridLayoutManager);


        movies = new ArrayList<>();

    }

    /**
     * Turns each drawable id of the chosen array into a newMovie item at index i, so with ten
     * drawables movies04 gets ten items.
     */
    private void loadbgs() {
        // Clears the list only when it already holds ten or more items, so a repeat call rebuilds
        // it instead of appending a second copy; with fewer than ten items, a repeat call would
        // append to them.
        if (movies04.size() >= 10) {
            movies04.clear();
        }

        for (int i = 0; i < FileNameStrings.length; i++) {
            int k = FileNameStrings[i];
            int m = FileNameStrings[i];
            Log.d("contdada " + i, "k:asasas " + k);
            // The same drawable id is passed in both of the last two arguments.
            menustckbg = new newMovie(i, "suits", k, m);
            movies04.add(menustckbg);
        }
    }

    private void loadNativeAdbg() {
        loadNativeAdbg(0);
    }

    /**
     * Loads native ads one at a time, each request started from the callback of the one before,
     * until numAdsToLoad reaches NUMBER_OF_ADS1; only then are the gathered ads inserted into
     * movies04.
     */
    private void loadNativeAdbg(final int numAdsToLoad) {
        // With NUMBER_OF_ADS1 at 3, the chain ends after the callbacks for attempts 0, 1 and 2.
        if (numAdsToLoad >= NUMBER_OF_ADS1) {
            insertAdsInMenuItemsbg();
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAdsbg.add(ad);
                        loadNativeAdbg(numAdsToLoad + 1);

                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        mNativeAdsbg.add(contentAd);

                        loadNativeAdbg(numAdsToLoad + 1);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failure moves the count on just as a success does, so failed loads
                        // don't stall the chain; they only leave fewer ads to insert.
                        loadNativeAdbg(numAdsToLoad + 1);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Spreads the ads evenly through movies04. Worked numbers: 10 items and 3 ads give offset
     * 10/3+1 = 4, so the ads land at indexes 0, 4 and 8 of the growing list, each followed by
     * three backgrounds.
     */
    private void insertAdsInMenuItemsbg() {
        // With no ads loaded, the offset division below would divide by zero, so the method
        // returns first.
        if (mNativeAdsbg.size() <= 0) {
            return;
        }

        int offset = (movies04.size() / mNativeAdsbg.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAdsbg) {
            movies04.add(index, ad);
            index = index + offset;
        }
    }

    /**
     * Fetches the first online list: clears the old ads and items, posts subcat_id, parses the
     * "app_images" array into Movie items, and then shows them and starts the ad chain.
     */
    public void getwebservices() {
        // Both lists are cleared before the request is sent, so a second press starts from empty
        // instead of appending duplicates.
        mNativeAds.clear();
        mRecyclerViewItems.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray contacts = jsonObject1.getJSONArray("app_images");

                    // Const.webcount is the number of entries used, the array length divided by
                    // Const.imgcount; Const.imgcount must not be zero here.
                    Const.webcount = (contacts.length()/Const.imgcount);
                    Log.e(TAG, "contacts.length(): " + contacts.length());
                    // Only the first length / Const.imgcount entries are read. For example, 40
                    // entries with Const.imgcount 2 give 20 Movie items; Const.imgcount 1 reads
                    // all 40.
                    for (int i = 0; i < contacts.length() / (Const.imgcount); i++) {

                        JSONObject calobj = contacts.getJSONObject(i);
                        Log.d("subacatagaries " + contacts.getJSONObject(i), "I: " + i);

                        Log.d("subacat: " + contacts.getJSONObject(i), "I: " + calobj.getString("thumb"));
                       // The full image path is built from a fixed attachment folder plus the
                       // entry's "image" name, while "thumb" is passed on unchanged.
                       String imagepath = "https://photo-app.example/admin/attachments/app_images/" + calobj.getString("image");

                        Movie movie = new Movie(calobj.getInt("id"), calobj.getString("name"), imagepath, calobj.getString("thumb"));
                        mRecyclerViewItems.add(movie);
                        System.out.println(calobj.getString("image"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The list was created when the activity was built and is never set to null, so
                // the ad chain always starts here.
                if (mRecyclerViewItems != null) {
                    loadNativeAd();
                }
                // Shows the items right away without ads; when loadNativeAd finishes, it inserts
                // the ads and calls loadMenu3 again, which builds a new adapter over the same
                // list.
                loadMenu3();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error: " + error, "error: " + error);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> Params = new HashMap<String, String>();

                // The id is sent as a form parameter of the POST body, turned into a string by
                // concatenation.
                Params.put("subcat_id", "" + mainonlineid);


                Log.d("params: " + Params, "params: " + Params);
                return Params;
            }
        };

        RequestQueue que = Volley.newRequestQueue(inneroffbgActivity.this);
        que.add(stringRequest);
    }

    /**
     * Same flow as getwebservices for the second list: it uses mRecyclerViewItems1 and
     * mNativeAds1, divides by Const.imgcount1 into Const.webcount1, and shows the result through
     * loadMenu1.
     */
    public void getwebservices1() {
        mNativeAds1.clear();
        mRecyclerViewItems1.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray contacts = jsonObject1.getJSONArray("app_images");

                    Const.webcount1 = (contacts.length()/Const.imgcount1);
                    for (int i = 0; i < contacts.length() / (Const.imgcount1); i++) {

                        JSONObject calobj = contacts.getJSONObject(i);

                        String imagepath = "https://photo-app.example/admin/attachments/app_images/" + calobj.getString("image");

                        Movie movie = new Movie(calobj.getInt("id"), calobj.getString("name"), imagepath, calobj.getString("thumb"));
                        mRecyclerViewItems1.add(movie);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mRecyclerViewItems1 != null) {
                    loadNativeAd1();
                }
                // Shows the list at once, and loadNativeAd1 shows it again with ads when its chain
                // ends.
                loadMenu1();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> Params = new HashMap<String, String>();

                Params.put("subcat_id", "" + mainonlineid);

                return Params;
            }
        };
        RequestQueue que = Volley.newRequestQueue(this);
        que.add(stringRequest);
    }

    /**
     * Same flow for the third list with mRecyclerViewItems2 and Const.imgcount2; unlike the other
     * two requests, it does not store a count in Const.
     */
    public void getwebservices2() {
        mNativeAds2.clear();
        mRecyclerViewItems2.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray contacts = jsonObject1.getJSONArray("app_images");



                    Log.e(TAG, "contacts.length(): " + contacts.length());
                    // Reads length / Const.imgcount2 entries, so Const.imgcount2 decides how much
                    // of the shared response this list shows.
                    for (int i = 0; i < contacts.length() / (Const.imgcount2); i++) {

                        JSONObject calobj = contacts.getJSONObject(i);

                        Log.d("subacatagaries " + contacts.getJSONObject(i), "I: " + i);

                        Log.d("subacat: " + contacts.getJSONObject(i), "I: " + calobj.getString("thumb"));
                        String imagepath = "https://photo-app.example/admin/attachments/app_images/" + calobj.getString("image");

                        Movie movie = new Movie(calobj.getInt("id"), calobj.getString("name"), imagepath, calobj.getString("thumb"));
                        mRecyclerViewItems2.add(movie);
                        System.out.println(calobj.getString("image"));


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (mRecyclerViewItems2 != null) {
                    loadNativeAd2();
                }
                loadMenu2();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error: " + error, "error: " + error);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> Params = new HashMap<String, String>();

                Params.put("subcat_id", "" + mainonlineid);


                Log.d("params: " + Params, "params: " + Params);
                return Params;
            }
        };

        RequestQueue que = Volley.newRequestQueue(inneroffbgActivity.this);
        que.add(stringRequest);
    }


    /**
     * Wires the three toggle buttons, the title and the back button; it has to run before anything
     * reads txtTitle.
     */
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
        txtTitle = findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);

        // Back resets Const.couples before closing, so the next time this screen opens it shows
        // backgrounds rather than suits.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.couples = 0;
                finish();
            }

        });
    }


    /**
     * Same even spread as insertAdsInMenuItemsbg, for the first online list. For example, 20 Movie
     * items and 3 ads give offset 7, so ads sit at indexes 0, 7 and 14.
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
            // Const.webcount grows by one for each inserted ad, so it ends up as the size of the
            // mixed list: 20 items plus 3 ads gives 23.
            Const.webcount += 1;
        }
    }

    /**
     * Ad chain for the first list; each callback starts the next attempt, and the last one inserts
     * the ads and rebuilds the grid.
     */
    private void loadNativeAd(final int numAdsToLoad) {
        // Reaching the limit is the only way the chain ends, so insertAdsInMenuItems and loadMenu3
        // run once per chain, after every attempt has reported back.
        if (numAdsToLoad >= NUMBER_OF_ADS) {
            insertAdsInMenuItems();
            loadMenu3();
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(inneroffbgActivity.this, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(numAdsToLoad + 1);

                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        mNativeAds.add(contentAd);

                        loadNativeAd(numAdsToLoad + 1);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failed attempt still counts toward NUMBER_OF_ADS, so the chain always
                        // moves on to the next attempt.
                        loadNativeAd(numAdsToLoad + 1);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void loadNativeAd() {
        loadNativeAd(0);
    }


    /**
     * Builds a fresh adapter over mRecyclerViewItems and makes the first online grid visible; it
     * runs once straight after the response and again when the ad chain ends.
     */
    private void loadMenu3() {
        mRecyclerViewItems = getRecyclerViewItems();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler.setLayoutManager(gridLayoutManager);
        online_Recycler.setHasFixedSize(true);
        online_Recycler.setDrawingCacheEnabled(true);
        myPhotoAdapter2 = new OnlinebgAdapter(this, mRecyclerViewItems);
        online_Recycler.setAdapter(myPhotoAdapter2);
        online_Recycler.setVisibility(View.VISIBLE);
        // The list is never null at this point, so on API 16 and higher the background is always
        // cleared.
        if (mRecyclerViewItems != null && android.os.Build.VERSION.SDK_INT >= 16)
            online_Recycler.setBackground(null);
        // When the first online list is scrolled to its end, all three "more" buttons are hidden.
        myPhotoAdapter2.setOnBottomReachedListener(new OnBottomReachedListener() {

            @Override
            public void onBottomReached(int position) {

                moreimgs2.setVisibility(View.INVISIBLE);
                moreimgs.setVisibility(View.INVISIBLE);
                moreimgs1.setVisibility(Button.INVISIBLE);

            }
        });
        // Reaching the top hides only moreimgs1.
        myPhotoAdapter2.setOnTopReachedListener(new OnTopReachedListener() {

            @Override
            public void onTopReached(int position) {
                moreimgs1.setVisibility(View.INVISIBLE);

            }
        });


    }

    public List<Object> getRecyclerViewItems() {
        return mRecyclerViewItems;
    }


    /**
     * Spreads mNativeAds2 through the third list with the same offset rule; up to 12 ads can be
     * inserted here, and no count in Const is updated.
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

    /**
     * The chain for the third list makes NUMBER_OF_ADS2 attempts, and it rebuilds the adapter
     * when it finishes.
     */
    private void loadNativeAd2(final int numAdsToLoad) {
        // Once every attempt has reported back, the ads are inserted and loadMenu2 replaces the
        // adapter that the web response first set.
        if (numAdsToLoad >= NUMBER_OF_ADS2) {
            insertAdsInMenuItems2();
            loadMenu2();
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(inneroffbgActivity.this, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds2.add(ad);
                        loadNativeAd2(numAdsToLoad + 1);

                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        mNativeAds2.add(contentAd);

                        loadNativeAd2(numAdsToLoad + 1);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd2(numAdsToLoad + 1);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void loadNativeAd2() {
        loadNativeAd2(0);
    }

    /**
     * Same spread rule for the second list; each inserted ad also adds one to Const.webcount1, so
     * it matches the size of the mixed list.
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
            Const.webcount1 += 1;
        }
    }

    /**
     * At the end of this chain the ads are inserted into mRecyclerViewItems1 and loadMenu1 shows
     * them.
     */
    private void loadNativeAd1(final int numAdsToLoad) {
        // The second list shares NUMBER_OF_ADS1 with the offline chain, so changing that value
        // changes both.
        if (numAdsToLoad >= NUMBER_OF_ADS1) {
            insertAdsInMenuItems1();
            loadMenu1();
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(inneroffbgActivity.this, getString(R.string.nativeid))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds1.add(ad);
                        loadNativeAd1(numAdsToLoad + 1);


                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        mNativeAds1.add(contentAd);

                        loadNativeAd1(numAdsToLoad + 1);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("BgsublistActivity1", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        loadNativeAd1(numAdsToLoad + 1);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void loadNativeAd1() {
        loadNativeAd1(0);
    }

    /**
     * Builds the adapter for the second online list and shows it; the scroll listeners below
     * control which "more" buttons are visible.
     */
    private void loadMenu1() {
        mRecyclerViewItems1 = getRecyclerViewItems1();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler1.setLayoutManager(gridLayoutManager);
        online_Recycler1.setHasFixedSize(true);
        // setHasFixedSize is set twice with the same value; the second call changes nothing.
        online_Recycler1.setHasFixedSize(true);
        online_Recycler1.setDrawingCacheEnabled(true);
        myPhotoAdapter01 = new OnlinebgAdapter01(this, mRecyclerViewItems1);
        online_Recycler1.setAdapter(myPhotoAdapter01);
        online_Recycler1.setVisibility(View.VISIBLE);
        if (mRecyclerViewItems1 != null && android.os.Build.VERSION.SDK_INT >= 16)
            online_Recycler1.setBackground(null);

        // Reaching the end of the second list hides the first two buttons and shows moreimgs2,
        // which is how the third list's button appears.
        myPhotoAdapter01.setOnBottomReachedListener(new OnBottomReachedListener() {

            @Override
            public void onBottomReached(int position) {

                moreimgs1.setVisibility(View.INVISIBLE);
                moreimgs.setVisibility(View.INVISIBLE);
                moreimgs2.setVisibility(Button.VISIBLE);
            }
        });
        // Scrolling back to the top hides moreimgs2 again.
        myPhotoAdapter01.setOnTopReachedListener(new OnTopReachedListener() {

            @Override
            public void onTopReached(int position) {
                moreimgs2.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * Builds and shows the third online grid; unlike the other two lists, it sets no scroll
     * listeners, so it never changes button visibility.
     */
    private void loadMenu2() {
        mRecyclerViewItems2 = getRecyclerViewItems2();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler2.setLayoutManager(gridLayoutManager);
        online_Recycler2.setHasFixedSize(true);
        online_Recycler2.setDrawingCacheEnabled(true);
        myPhotoAdapter02 = new OnlinebgAdapter02(this, mRecyclerViewItems2);
        online_Recycler2.setAdapter(myPhotoAdapter02);
        online_Recycler2.setVisibility(View.VISIBLE);
        if (mRecyclerViewItems2 != null && android.os.Build.VERSION.SDK_INT >= 16)
            online_Recycler2.setBackground(null);

    }


    public List<Object> getRecyclerViewItems1() {
        return mRecyclerViewItems1;
    }

    public List<Object> getRecyclerViewItems2() {
        return mRecyclerViewItems2;
    }

    //offline bgs
    public void offlinebg_views() {
        System.out.println("mainBgId" + mainBgId);
        // The adapter receives movies04 itself, so items added to that list later, such as by
        // insertAdsInMenuItemsbg, are part of what it shows.
        bg_ofline = new bgs_ofline(context, movies04);
        GridLayoutManager lLayout = new GridLayoutManager(inneroffbgActivity.this, 2);
        m_Recycler1.setLayoutManager(lLayout);
        m_Recycler1.setAdapter(bg_ofline);
        if (android.os.Build.VERSION.SDK_INT >= 16)
            m_Recycler1.setBackground(null);

        // Attaches the click handler only once the adapter exists, because initEvent3 calls
        // bg_ofline.setOnItemClickListener.
        initEvent3();

    }

    /**
     * Chooses between applying the background at once and showing the interstitial first; both
     * paths end in addBgItem with the drawable id from the click.
     */
    private void initEvent3() {
        bg_ofline.setOnItemClickListener((view, resId, pos) -> {

            // every fourth resource id shows an interstitial before applying the background
            if (resId % 4 == 0) {

                // The ad is shown only if already loaded; otherwise the background is applied at
                // once in the else branch and no ad is requested here.
                if (mInterstitialAd.isLoaded()) {
                    displayInterstitial();
                    // The listener is set just after show(); the background is applied only in
                    // onAdClosed, so the user sees the chosen image after dismissing the ad.
                    mInterstitialAd.setAdListener(new AdListener() {


                        @Override
                        public void onAdLoaded() {
                            Log.i("Ads", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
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

                        @Override
                        public void onAdClosed() {
                            Log.i("Ads", "onAdClosed");
                            addBgItem(resId);
                            // A shown interstitial can't be shown again, so a new one is requested
                            // for the next tap that qualifies.
                            loadIntAdd();
                        }
                    });
                } else {

                    addBgItem(resId);
                }
            } else {

                addBgItem(resId);

            }

        });
    }

    /**
     * Decodes the drawable at full size through BitmapFactory and hands it to the shared Bitmap
     * path.
     */
    private void addBgItem(int resId) {
        addBgItem(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Puts a decoded drawable, or an online picture already loaded, into ColorsView. */
    @Override
    public void addBgItem(Bitmap picture) {
        // Clears the app's whole cache directory before the image is applied.
        deleteCache(inneroffbgActivity.this);
        // In couples mode the drawable goes to mStickerImage and the flag is reset, so the next visit
        // shows backgrounds again.
        if (Const.couples == 1) {
            ColorsView.mStickerImage.setImageBitmap(picture);
            Const.couples = 0;
            finish();
        } else {
            Const.background_view = picture;

            // An identity matrix with filtering returns a bitmap of the same size, stored back
            // into Const.background_view.
            Matrix matrix = new Matrix();
            Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0,
                    Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);

            // These flags and views belong to the editor screen; ColorsView's static views must
            // already be set, or these calls fail with a NullPointerException.
            Const.nav = 0;
            Const.bglock = 1;
            ColorsView.mBgImage.setImageBitmap(Const.background_view);
            ColorsView.seekbarlayout.setVisibility(View.VISIBLE);
            ColorsView.mFadeBar.setVisibility(View.INVISIBLE);
            ColorsView.mImgFadeBar.setVisibility(View.INVISIBLE);
            ColorsView.mBgLock.setVisibility(View.VISIBLE);
            ColorsView.mBlurBar.setVisibility(View.VISIBLE);
            // Gives the new background its own touch handling, replacing any listener set before.
            ColorsView.mBgImage.setOnTouchListener(new BgMultiTouchListener());
            ColorsView.bgslock.setVisibility(View.VISIBLE);
            // Blur starts from zero for each new background, and colorclick is cleared before the
            // editor is shown again.
            ColorsView.blur.setProgress(0);
            ColorsView.colorclick = false;
            finish();
        }
    }

    /**
     * Any exception from deleting the cache is caught and ignored, so a failed delete never stops
     * the image from being applied.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, children before their parent, because a directory can only be deleted
     * once it is empty.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first child that can't be deleted and returns false, so the
                // remaining siblings and the directory itself are kept.
                if (!success) {
                    return false;
                }
            }
            // The directory passed in is itself deleted once empty, which for deleteCache means
            // the cache directory too.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Null, or a path that is neither a file nor a directory, such as one that does not
            // exist, gives false.
            return false;
        }
    }

    /**
     * Scales so that the longer side equals maxLength and keeps the aspect ratio. Example:
     * 2000x1000 with maxLength 500 gives ratio 2.0 and 500x250; 1000x2000 gives 250x500.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxLength) {
        float ratio = (float) bm.getWidth() / bm.getHeight();
        int finalWidth;
        int finalHeight;
        // A square image has ratio exactly 1.0, so it goes to the else branch and becomes
        // maxLength by maxLength.
        if (ratio > 1.0f) {
            finalWidth = maxLength;
            finalHeight = (int) (maxLength / ratio);
        } else {
            finalHeight = maxLength;
            finalWidth = (int) (maxLength * ratio);
        }
        return Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
    }

    public static class Utility {

        /**
         * Number of 100dp wide columns that fit the screen width.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpiwidth = displayMetrics.widthPixels / displayMetrics.density;
            // The fractional part is cut off, so a screen narrower than 100 dp gives 0 columns.
            return (int) (dpiwidth / 100);
        }


    }


    /**
     * Adds listeners for the requested ad types to the shared builder, then sends one load
     * request; the loaded ad's view replaces whatever adds1 held.
     */
    private void refreshAd(final boolean iS_App_Install_Ad, final boolean iS_Content_Ad) {


        // With neither type requested, no loader is built and no request is sent.
        if (!iS_App_Install_Ad && !iS_Content_Ad) {
            return;
        }


        if (iS_App_Install_Ad) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    final NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.small_app_install, null);
                    populateAppInstallAdView(appInstallAd, appInstallAdView);

                    // removeAllViews runs before addView, so adds1 never holds more than one ad
                    // view.
                    adds1.removeAllViews();
                    adds1.addView(appInstallAdView);
                }
            });
        }

        if (iS_Content_Ad) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    final NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.smal_content, null);
                    populateContentAdView(contentAd, contentAdView);

                    adds1.removeAllViews();
                    adds1.addView(contentAdView);
                }
            });
        }

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load failures are ignored, so adds1 keeps its current contents when no ad arrives.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds headline, body and call to action, then shows either the video in the MediaView or the
     * first image, hiding the other view.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);


        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // This path reads images.get(0) without checking the size, so it expects at least one
            // image whenever the ad has no video.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // setNativeAd runs after every asset view is set, so the ad is registered together with
        // its filled views.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds the content ad's text views and, when present, its first image; an ad without images
     * keeps the layout's default image view.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        // The size check skips the image when the list is empty, unlike the app-install path.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Requests a fresh interstitial after one has been closed; the local TAG only labels the log
     * line.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        String TAG = "appp load";
        Log.d(TAG, "loading 1");
    }

    public void displayInterstitial() {

        // Show the interstitial if it is loaded, otherwise request a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            // A new load is sent only when none is loading and none is loaded, so repeated calls
            // don't start overlapping requests.
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Static helper that reports whether the active network is Wi-Fi or mobile data.
     */
    public static class InternetConnection {

        /**
         * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which leads to false.
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork != null) { // connected to the internet
                // Only Wi-Fi and mobile types count as connected; any other active type, such as
                // ethernet or VPN, reaches the final return false.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    return true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to the mobile provider's data plan
                    return true;
                }
            } else {
                // not connected to the internet
                return false;
            }
            return false;
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; both calls are hints the VM
     * is free to delay or ignore.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
