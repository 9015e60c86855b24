/*
 * Shows a two-column grid of bundled sticker drawables chosen by the category id in the launching
 * intent. It also offers up to three pages of online pictures, each fetched only when its button
 * is pressed. Each page is a POST whose JSON answer becomes Movie items in an Object list; the
 * list is shown at once, then native ads are requested one by one and, when that chain ends,
 * spliced into the same list and shown again. A native ad fills the addslay1 slot, and an
 * interstitial may play before grid picks at positions 0, 3, 6 and so on. Picking a picture clears
 * the cache directory, stores the bitmap and flags in static Const fields, opens ColorsView and
 * finishes.
 */
package com.PeldaTro.Couple.Photosuit;

import android.app.ActivityOptions;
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
import android.os.Handler;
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
 * Implements BgsublistAdapter.OnlinePick, whose addBgItem(Bitmap) is also where grid picks made
 * through initEvent3 end up.
 */
public class offStActivity extends AppCompatActivity implements BgsublistAdapter.OnlinePick {

    /**
     * Number of native ad requests each online page makes before its ads are spliced in: 3, 6 and
     * 12 for the first, second and third page. Failed requests count too, so a page may end up
     * with fewer ads than this.
     */
    public static int NUMBER_OF_ADS = 3;
    public static int NUMBER_OF_ADS1 = 6;
    public static int NUMBER_OF_ADS2 = 12;

    private RecyclerView m_Recycler1, online_Recycler,online_Recycler1,online_Recycler2;
    /**
     * Each sticker array holds six drawable ids; offlinebg_views hands exactly one of them to the
     * grid adapter, chosen by the position of mainCategoryId in categoryIds.
     */
    int[] FileNameStrings1 = {R.drawable.stick1, R.drawable.stick2, R.drawable.stick3, R.drawable.stick4, R.drawable.stick5,R.drawable.stick6};
    /**
     * Labels passed unchanged as the second argument alongside whichever sticker array is chosen.
     */
    String[] FileNameStringsnm1 = {"1", "2", "3", "4", "5","6","7","8","9","10"};
    int[] FileNameStrings3 = {R.drawable.stick21, R.drawable.stick22, R.drawable.stick23, R.drawable.stick24, R.drawable.stick25,R.drawable.stick26};
    int[] FileNameStrings4 = {R.drawable.stick31, R.drawable.stick32, R.drawable.stick33, R.drawable.stick34, R.drawable.stick35,R.drawable.stick36};
    int[] FileNameStrings5 = {R.drawable.stick41, R.drawable.stick42, R.drawable.stick43, R.drawable.stick44, R.drawable.stick45,R.drawable.stick46};
    int[] FileNameStrings6 = {R.drawable.stick51, R.drawable.stick52, R.drawable.stick53, R.drawable.stick54, R.drawable.stick55,R.drawable.stick56};
    int[] FileNameStrings7 = {R.drawable.stick61, R.drawable.stick62, R.drawable.stick63, R.drawable.stick64, R.drawable.stick65,R.drawable.stick66};
    int[] FileNameStrings8 = {R.drawable.stick71, R.drawable.stick72, R.drawable.stick73, R.drawable.stick74, R.drawable.stick75,R.drawable.stick76};
    int[] FileNameStrings9 = {R.drawable.stick81, R.drawable.stick82, R.drawable.stick83, R.drawable.stick84, R.drawable.stick85,R.drawable.stick86};
    int[] FileNameStrings10 = {R.drawable.stick91, R.drawable.stick92, R.drawable.stick93, R.drawable.stick94, R.drawable.stick95,R.drawable.stick96};
    int[] FileNameStrings11 = {R.drawable.stick101, R.drawable.stick102, R.drawable.stick103, R.drawable.stick104, R.drawable.stick105,R.drawable.stick106};
    int[] FileNameStrings12 = {R.drawable.stick111, R.drawable.stick112, R.drawable.stick113, R.drawable.stick114, R.drawable.stick115,R.drawable.stick116};
    int[] FileNameStrings16 = {R.drawable.stick151, R.drawable.stick152, R.drawable.stick153, R.drawable.stick154, R.drawable.stick155,R.drawable.stick156};
    int[] FileNameStrings19 = {R.drawable.stick181, R.drawable.stick182, R.drawable.stick183, R.drawable.stick184, R.drawable.stick185,R.drawable.stick186};
    int[] FileNameStrings20 = {R.drawable.stick191, R.drawable.stick192, R.drawable.stick193, R.drawable.stick194, R.drawable.stick195,R.drawable.stick196};
    int[] FileNameStrings13 = {R.drawable.stick121, R.drawable.stick122, R.drawable.stick123, R.drawable.stick124, R.drawable.stick125,R.drawable.stick126};
    int[] FileNameStrings14 = {R.drawable.stick131, R.drawable.stick132, R.drawable.stick133, R.drawable.stick134, R.drawable.stick135,R.drawable.stick136};
    int[] FileNameStrings18 = {R.drawable.stick171, R.drawable.stick172, R.drawable.stick173, R.drawable.stick174, R.drawable.stick175,R.drawable.stick176};
    int[] FileNameStrings22 = {R.drawable.stick211, R.drawable.stick212, R.drawable.stick213, R.drawable.stick214, R.drawable.stick215,R.drawable.stick216};
    int[] FileNameStrings21 = {R.drawable.stick201, R.drawable.stick202, R.drawable.stick203, R.drawable.stick204, R.drawable.stick205,R.drawable.stick206};
    int[] FileNameStrings17 = {R.drawable.stick161, R.drawable.stick162, R.drawable.stick163, R.drawable.stick164, R.drawable.stick165,R.drawable.stick166};

    /**
     * Loaded once in onCreate and reloaded after each close, so an ad can be ready for the next
     * grid pick at a position divisible by three.
     */
    private InterstitialAd mInterstitialAd;

    int mNoOfColumns;

    AppUtility appUtility;
    offMainStadapter bgadapter;

    private List<Movie> movies,movies1,movies2;

    private String TAG;
    /**
     * All three pages post to this endpoint with the same subcat_id; they differ only in which
     * Const divisor trims the answer and which list and recycler receive it.
     */
    String url = "https://images.example/webservice/get_appimages.php";
    private Bitmap mBackgroundBitmap;

    private String mainbgOFfCatname;
    String mainbgOFfCatId;
    /**
     * Filled from intent extras in onCreate. mainCategoryId picks the bundled stickers and
     * mainonlineid is the subcat_id sent with every page request; both are read from the same
     * extra.
     */
    private int mainBgId,mainstickerCatId,mainstickerId,mainonlineid,mainCategoryId;
    private LinearLayout imgBack;
    private TextView txtTitle;

    /**
     * Lookup table read by index in offlinebg_views: the id at categoryIds[k] selects the sticker
     * array named in the k-th branch there.
     */
    int[] categoryIds = {4, 22,21,82,28,29,26,25,83,15,92,23,19,88,18,24,17,77,89,81,90,93};

    final Context context = this;
    /**
     * One native ad list per online page; each is cleared when its page is requested again and
     * filled by the matching loadNativeAd chain.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private List<NativeAd> mNativeAds1 = new ArrayList<>();
    private List<NativeAd> mNativeAds2 = new ArrayList<>();
    /**
     * The element type is Object because each page list mixes Movie items with NativeAd objects
     * once the ads are inserted; the page adapters receive these lists directly.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    private List<Object> mRecyclerViewItems2 = new ArrayList<>();
    private int first=0;
    private int second=1;
    private int third=1;
    private Stsublist myPhotoAdapter;
    private Stsublistrone myPhotoAdapter1;
    private Stsublisttwo myPhotoAdapter2;
    /**
     * Toggle state of the three page buttons: true means the last press asked for the page, false
     * means it hid it.
     */
    private boolean moreimgsclick=false;
    private boolean moreimgs1click=false;
    private boolean moreimgs2click=false;

    RewardedVideoAd mRewardedVideoAd;
    private RewardedVideoAd rewardedVideoAd;
    Button moreimgs,moreimgs1,moreimgs2;
    private  FrameLayout adds1;
    /**
     * Shared builder used only by refreshAd for the addslay1 slot; the per-page ad chains each
     * build their own loader.
     */
    private AdLoader.Builder builder;
    private AdRequest adRequest;
    private Handler handler;
    private String interstiaid;


    String APP_ID;
    String ADMOB_AD_UNIT_ID;

    String AD_UNIT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are set before setContentView, which is where the framework requires
        // them.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_stphoto1);

        APP_ID = getString(R.string.appid);
        // Ads are initialized before any AdLoader or InterstitialAd below is built.
        MobileAds.initialize(this,APP_ID);
        ADMOB_AD_UNIT_ID =getString(R.string.nativeid);

        MobileAds.initialize(this,getString(R.string.appid));

        adds1=findViewById(R.id.addslay1);

        // The builder gets its listeners and is started only in refreshAd, so refreshAd must run
        // after this line and after adds1 has been found.
        builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);

        interstiaid =getString(R.string.interstial);
        mInterstitialAd = new InterstitialAd(offStActivity.this);
        mInterstitialAd.setAdUnitId(interstiaid);
        adRequest = new AdRequest.Builder().build();
        // Preloading the interstitial now gives it time to be ready by the first grid pick at
        // position 0.
        mInterstitialAd.loadAd(adRequest);

        refreshAd(true, true);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        handler = new Handler();
        // Missing int extras default to 0. A category id of 0 matches no entry of categoryIds, so
        // the grid is then left without an adapter.
        mainCategoryId = getIntent().getIntExtra("stcatonineId", 0);
        mainstickerCatId = getIntent().getIntExtra("bgcatId", 0);
        mainbgOFfCatname = getIntent().getStringExtra("categoryname");
        mainBgId=getIntent().getIntExtra("bgcatId", 0);
        mainstickerId = getIntent().getIntExtra("bgId", 0);
        mainonlineid = getIntent().getIntExtra("stcatonineId", 0);


        m_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view);

        online_Recycler = (RecyclerView) findViewById(R.id.recycler_view1);
        online_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view2);
        online_Recycler2 = (RecyclerView) findViewById(R.id.recycler_view3);
        // The online lists stay hidden until a loadMenu call makes them visible after a page
        // request answers.
        online_Recycler.setVisibility(View.INVISIBLE);
        online_Recycler1.setVisibility(View.INVISIBLE);
        online_Recycler2.setVisibility(View.INVISIBLE);

        // initComponent must run before the next line because it is what finds txtTitle; calling
        // setText first would hit a null field.
        initComponent();

        txtTitle.setText(mainbgOFfCatname);

        // Column count by screen width, kept in mNoOfColumns; the grids below use a fixed span
        // count of 2.
        mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);

        movies = new ArrayList<Movie>();
        movies1 = new ArrayList<Movie>();
        movies2 = new ArrayList<Movie>();
        // Runs only after m_Recycler1 is found, since offlinebg_views sets its layout and adapter.
        offlinebg_views();

    }


    /**
     * Finds the three page buttons, the title and the back control, and wires their clicks;
     * onCreate depends on it for txtTitle.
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

        appUtility = new AppUtility(offStActivity.this);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        imgBack = (LinearLayout) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared Const.onlineimg value to 0 before leaving.
                Const.onlineimg = 0;
                finish();
            }
        });
    }


    /**
     * Requests the first online page. Both lists for this page are cleared first, so a repeat
     * press rebuilds them from scratch.
     */
    public  void getwebservices()
    {
        mNativeAds.clear();
        mRecyclerViewItems.clear();

        // Volley delivers these callbacks on the main thread, which is why they can touch views
        // and adapters directly.
        final StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray attendance = jsonObj.getJSONArray("app_images");
                    // Const.webcount starts as the number of Movie items kept and is raised by one
                    // per ad in insertAdsInMenuItems, so it ends as the full list length.
                    Const.webcount = attendance.length()/Const.imgcount;
                    Log.e(TAG, "contacts.length(): " + attendance.length());
                    // Only the first length / Const.imgcount entries are used; for example, 30
                    // entries with imgcount 3 give i = 0..9, ten Movie items. Integer division
                    // drops any remainder, and an imgcount of 0 would throw ArithmeticException,
                    // which the JSONException handler does not catch.
                    for (int i = 0; i < attendance.length()/Const.imgcount; i++) {
                        JSONObject jb = attendance.getJSONObject(i);

                        Log.d("subacatagaries " + attendance.getJSONObject(i), "I: " + i);
                        Log.d("subacat: " + attendance.getJSONObject(i), "I: " + jb.getString("thumb"));
                        // The image field is a file name joined onto the attachments base address;
                        // the thumb field is passed on as given.
                        String img = "https://images.example/admin/attachments/app_images/" + jb.getString("image");
                        Movie movie = new Movie(jb.getInt("id"), jb.getString("name"), img, jb.getString("thumb"));
                        mRecyclerViewItems.add(movie);

                        System.out.println(jb.getString("image"));
                    }


                } catch (JSONException e) {
                    // A parse failure keeps whatever items were added before it, and the code
                    // below still runs, so a bad answer shows a short or empty page.
                    e.printStackTrace();
                }
                // loadNativeAd is asynchronous: its ads are inserted into this same list object
                // later, and then loadMenu hands the list to a new adapter.
                if (mRecyclerViewItems!=null){
                    loadNativeAd();
                }

                loadMenu();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The recycler stays hidden and the toggle stays true,
                // so the next press of the button flips it to false and hides the list instead of
                // retrying.
                Log.d("error: " + error, "error: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body.
                Map<String, String> params = new HashMap<String, String>();


                // Concatenating with an empty string gives the decimal form of the id; a missing
                // extra sends 0.
                params.put("subcat_id",""+mainonlineid);
                Log.d("params: " + params, "params: " + params);

                return params;
            }

        };

        // A new request queue is created for each press.
        Volley.newRequestQueue(this).add(stringRequest1);
    }
    /**
     * Same flow as getwebservices for the second page, trimmed by Const.imgcount1 and counted in
     * Const.webcount1.
     */
    public  void getwebservices1()
    {

        mNativeAds1.clear();
        mRecyclerViewItems1.clear();
        final StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray attendance = jsonObj.getJSONArray("app_images");
                    Const.webcount1 = attendance.length()/Const.imgcount1;
                    Log.e(TAG, "contacts.length(): " + attendance.length());
                    // Same trimming rule with Const.imgcount1; for example, 30 entries with
                    // imgcount1 5 keep six items.
                    for (int i = 0; i < attendance.length()/Const.imgcount1; i++) {
                        JSONObject jb = attendance.getJSONObject(i);

                        Log.d("subacatagaries " + attendance.getJSONObject(i), "I: " + i);
                        Log.d("subacat: " + attendance.getJSONObject(i), "I: " + jb.getString("thumb"));
                        String img = "https://images.example/admin/attachments/app_images/" + jb.getString("image");
                        Movie movie = new Movie(jb.getInt("id"), jb.getString("name"), img, jb.getString("thumb"));
                        mRecyclerViewItems1.add(movie);

                        System.out.println(jb.getString("image"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mRecyclerViewItems1!=null){
                    loadNativeAd1();
                }

                // The list is shown now with Movie items only; loadMenu1 runs again when the
                // NUMBER_OF_ADS1 ad chain finishes.
                loadMenu1();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error: " + error, "error: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("subcat_id",""+mainonlineid);
                Log.d("params: " + params, "params: " + params);

                return params;
            }

        };

        Volley.newRequestQueue(this).add(stringRequest1);
    }
    /**
     * Third page, same flow, trimmed by Const.imgcount2; unlike the other two pages, it stores no
     * count in Const.
     */
    public  void getwebservices2()
    {
        mNativeAds2.clear();
        mRecyclerViewItems2.clear();

        final StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObj = new JSONObject(response);
                    // Getting JSON Array node
                    JSONArray attendance = jsonObj.getJSONArray("app_images");
                    Log.e(TAG, "contacts.length(): " + attendance.length());
                    for (int i = 0; i < attendance.length()/Const.imgcount2; i++) {
                        JSONObject jb = attendance.getJSONObject(i);

                        Log.d("subacatagaries " + attendance.getJSONObject(i), "I: " + i);
                        Log.d("subacat: " + attendance.getJSONObject(i), "I: " + jb.getString("thumb"));
                        String img = "https://images.example/admin/attachments/app_images/" + jb.getString("image");
                        Movie movie = new Movie(jb.getInt("id"), jb.getString("name"), img, jb.getString("thumb"));
                        mRecyclerViewItems2.add(movie);

                        System.out.println(jb.getString("image"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mRecyclerViewItems2!=null){
                    loadNativeAd2();
                }

                // Shows the Movie items now; loadMenu2 runs a second time once the NUMBER_OF_ADS2
                // chain ends.
                loadMenu2();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error: " + error, "error: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("subcat_id",""+mainonlineid);
                Log.d("params: " + params, "params: " + params);

                return params;
            }

        };

        Volley.newRequestQueue(this).add(stringRequest1);
    }

    /**
     * Chooses the sticker array for mainCategoryId by matching it against categoryIds in order.
     * bgadapter is assigned only when the id matches one of the entries.
     */
    public void offlinebg_views() {
        System.out.println("mainBgId"+mainBgId);
        // Compares mainCategoryId with categoryIds in index order, and the first equal entry
        // decides. When nothing matches, bgadapter keeps its earlier value, which is null on first
        // entry.
        if (mainCategoryId == categoryIds[0]) {

            bgadapter = new offMainStadapter(context, FileNameStrings13,FileNameStringsnm1);
        } else if (mainCategoryId == categoryIds[1]) {
            bgadapter = new offMainStadapter(context, FileNameStrings1,FileNameStringsnm1);
        } else if (mainCategoryId == categoryIds[2]) {

            bgadapter = new offMainStadapter(context, FileNameStrings14,FileNameStringsnm1);
        }else if (mainCategoryId == categoryIds[3]) {

            bgadapter = new offMainStadapter(context, FileNameStrings3,FileNameStringsnm1);
        } else if (mainCategoryId == categoryIds[4]) {
            bgadapter = new offMainStadapter(context, FileNameStrings4,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[5]) {
            bgadapter = new offMainStadapter(context, FileNameStrings16,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[6]) {
            bgadapter = new offMainStadapter(context, FileNameStrings6,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[7]) {
            bgadapter = new offMainStadapter(context, FileNameStrings17,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[8]) {
            bgadapter = new offMainStadapter(context, FileNameStrings7,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[9]) {
            bgadapter = new offMainStadapter(context, FileNameStrings8,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[10]) {
            bgadapter = new offMainStadapter(context, FileNameStrings9,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[11]) {
            bgadapter = new offMainStadapter(context, FileNameStrings10,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[12]) {
            bgadapter = new offMainStadapter(context, FileNameStrings11,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[13]) {
            bgadapter = new offMainStadapter(context, FileNameStrings12,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[14]) {
            bgadapter = new offMainStadapter(context, FileNameStrings14,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[15]) {
            bgadapter = new offMainStadapter(context, FileNameStrings5,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[16]) {
            bgadapter = new offMainStadapter(context, FileNameStrings19,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[17]) {
            bgadapter = new offMainStadapter(context, FileNameStrings18,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[18]) {
            bgadapter = new offMainStadapter(context, FileNameStrings22,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[19]) {
            bgadapter = new offMainStadapter(context, FileNameStrings21,FileNameStringsnm1);

        }
        else if (mainCategoryId == categoryIds[20]) {
            bgadapter = new offMainStadapter(context, FileNameStrings20,FileNameStringsnm1);
        }

        // Replaces the layout manager set in onCreate with a new one of the same two-column shape.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);
        m_Recycler1.setAdapter(bgadapter);
        // setBackground exists from API 16 on, so older devices keep the layout's background.
        if (Build.VERSION.SDK_INT >= 16) {
            m_Recycler1.setBackground(null);
        }
        // The click listener is attached only after bgadapter has been created and set; a
        // category id with no sticker set leaves the grid empty.
        if (bgadapter != null) initEvent3();
    }


    /**
     * Third-page counterpart of insertAdsInMenuItems: it spreads the ads by the same offset rule
     * but changes no Const counter.
     */
    private void insertAdsInMenuItems2() {
        if (mNativeAds2.size() <= 0) {
            return;
        }

        // With 24 Movie items and 12 ads the offset is 24/12 + 1 = 3, putting ads at 0, 3, 6 ...
        // 33, each followed by two movies.
        int offset = (mRecyclerViewItems2.size() / mNativeAds2.size()) + 1;
        int index = 0;
        for (NativeAd ad : mNativeAds2) {
            mRecyclerViewItems2.add(index, ad);
            index = index + offset;
        }
    }

    /**
     * Requests one native ad at a time. Each load or failure calls this again with the count plus
     * one, so requests run in sequence until NUMBER_OF_ADS2 attempts have finished; then the ads
     * are inserted and the third list is rebuilt.
     */
    private void loadNativeAd2(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS2) {
            insertAdsInMenuItems2();
            loadMenu2();
            return;
        }

        // A fresh builder and loader per attempt, so each step registers its own listeners
        // carrying its own adLoadCount.
        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.nativeid));
        AdLoader adLoader =
                builder.forAppInstallAd(
                        new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                mNativeAds2.add(ad);
                                loadNativeAd2(adLoadCount + 1);
                            }
                        })
                        .forContentAd(
                                new NativeContentAd.OnContentAdLoadedListener() {
                                    @Override
                                    public void onContentAdLoaded(NativeContentAd ad) {
                                        mNativeAds2.add(ad);
                                        loadNativeAd2(adLoadCount + 1);
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Log.e("BgsublistActivity1",
                                                "The previous native ad failed to load. Attempting to"
                                                        + " load another.");
                                        // A failure still advances the count, which keeps the
                                        // chain finite: at most NUMBER_OF_ADS2 requests, whatever
                                        // their outcome.
                                        loadNativeAd2(adLoadCount + 1);
                                    }
                                })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the chain at zero attempts.
     */
    private void loadNativeAd2() {
        int adLoadCount=0;
        loadNativeAd2(adLoadCount);
    }

    /**
     * Spreads mNativeAds through the first page list. With n Movie items and a ads the offset is
     * n/a + 1, so 9 items and 3 ads put ads at 0, 4 and 8, each followed by three movies. With no
     * Movie items the offset is 1 and the list becomes the ads alone; with no ads it returns at
     * once, leaving the list and Const.webcount unchanged.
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
            // Keeps Const.webcount equal to the list length as each ad goes in.
            Const.webcount++;
        }
    }

    /**
     * First-page ad chain, the same sequence as loadNativeAd2 with NUMBER_OF_ADS attempts; when it
     * ends, the ads are inserted and loadMenu shows the list a second time.
     */
    private void loadNativeAd(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS) {
            insertAdsInMenuItems();
            loadMenu();
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.nativeid));
        AdLoader adLoader =
                builder.forAppInstallAd(
                        new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                mNativeAds.add(ad);
                                loadNativeAd(adLoadCount + 1);
                            }
                        })
                        .forContentAd(
                                new NativeContentAd.OnContentAdLoadedListener() {
                                    @Override
                                    public void onContentAdLoaded(NativeContentAd ad) {
                                        mNativeAds.add(ad);
                                        loadNativeAd(adLoadCount + 1);
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Log.e("BgsublistActivity1",
                                                "The previous native ad failed to load. Attempting to"
                                                        + " load another.");
                                        loadNativeAd(adLoadCount + 1);
                                    }
                                })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadNativeAd() {
        int adLoadCount=0;
        loadNativeAd(adLoadCount);
    }
    /**
     * Second-page splice using the same offset rule as insertAdsInMenuItems; each inserted ad
     * raises Const.webcount1.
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
            Const.webcount1++;
        }
    }

    /**
     * Second-page ad chain of NUMBER_OF_ADS1 attempts, ending in insertAdsInMenuItems1 and
     * loadMenu1.
     */
    private void loadNativeAd1(final int adLoadCount) {
        if (adLoadCount >= NUMBER_OF_ADS1) {
            insertAdsInMenuItems1();
            loadMenu1();
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.nativeid));
        AdLoader adLoader =
                builder.forAppInstallAd(
                        new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                mNativeAds1.add(ad);
                                loadNativeAd1(adLoadCount + 1);
                            }
                        })
                        .forContentAd(
                                new NativeContentAd.OnContentAdLoadedListener() {
                                    @Override
                                    public void onContentAdLoaded(NativeContentAd ad) {
                                        mNativeAds1.add(ad);
                                        loadNativeAd1(adLoadCount + 1);
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Log.e("BgsublistActivity1",
                                                "The previous native ad failed to load. Attempting to"
                                                        + " load another.");
                                        loadNativeAd1(adLoadCount + 1);
                                    }
                                })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void loadNativeAd1() {
        int adLoadCount=0;
        loadNativeAd1(adLoadCount);
    }

    /**
     * Builds a new Stsublist over the first page list and shows it. It is called twice per
     * request, once straight from the response and once when the ad chain ends, each time
     * replacing the adapter and its listeners.
     */
    private  void loadMenu() {
        mRecyclerViewItems =getRecyclerViewItems();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler.setLayoutManager(staggeredGridLayoutManager);
        // setHasFixedSize(true) tells RecyclerView that content changes will not change the view's
        // own size.
        online_Recycler.setHasFixedSize(true);
        online_Recycler.setDrawingCacheEnabled(true);
        myPhotoAdapter = new Stsublist(this, mRecyclerViewItems);
        online_Recycler.setAdapter(myPhotoAdapter);
        online_Recycler.setVisibility(View.VISIBLE);
        if (mRecyclerViewItems!=null && Build.VERSION.SDK_INT >= 16) {
            online_Recycler.setBackground(null);
        }
        // Scrolling the first page to its end reveals the second-page button; scrolling back to
        // the top hides it again.
        myPhotoAdapter.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                moreimgs1.setVisibility(View.VISIBLE);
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
     * Second-page list. Reaching its end hides the first two buttons and reveals the third;
     * reaching the top hides the third again.
     */
    private  void loadMenu1() {
        mRecyclerViewItems1 =getRecyclerViewItems1();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler1.setLayoutManager(staggeredGridLayoutManager);
        online_Recycler1.setHasFixedSize(true);
        online_Recycler1.setHasFixedSize(true);
        online_Recycler1.setDrawingCacheEnabled(true);
        myPhotoAdapter1 = new Stsublistrone(this, mRecyclerViewItems1);
        online_Recycler1.setAdapter(myPhotoAdapter1);
        online_Recycler1.setVisibility(View.VISIBLE);
        if (mRecyclerViewItems1!=null && Build.VERSION.SDK_INT >= 16) {
            online_Recycler1.setBackground(null);
        }
        myPhotoAdapter1.setOnBottomReachedListener(new OnBottomReachedListener() {
            @Override
            public void onBottomReached(int position) {
                moreimgs1.setVisibility(View.INVISIBLE);
                moreimgs.setVisibility(View.INVISIBLE);
                moreimgs2.setVisibility(View.VISIBLE);
            }
        });
        myPhotoAdapter1.setOnTopReachedListener(new OnTopReachedListener() {
            @Override
            public void onTopReached(int position) {
                moreimgs2.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Third and last page; it gets no scroll listeners, so nothing further is revealed from it.
     */
    private  void loadMenu2() {
        mRecyclerViewItems2 =getRecyclerViewItems2();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        online_Recycler2.setLayoutManager(staggeredGridLayoutManager);
        online_Recycler2.setHasFixedSize(true);
        online_Recycler2.setHasFixedSize(true);
        online_Recycler2.setDrawingCacheEnabled(true);
        myPhotoAdapter2 = new Stsublisttwo(this, mRecyclerViewItems2);
        online_Recycler2.setAdapter(myPhotoAdapter2);
        online_Recycler2.setVisibility(View.VISIBLE);
        if (mRecyclerViewItems2!=null && Build.VERSION.SDK_INT >= 16) {
            online_Recycler2.setBackground(null);
        }
    }

    /**
     * These getters return the live list fields, so callers see later ad insertions and clears.
     */
    public List<Object> getRecyclerViewItems() {
        return mRecyclerViewItems;
    }
    public List<Object> getRecyclerViewItems1() {
        return mRecyclerViewItems1;
    }
    public List<Object> getRecyclerViewItems2() {
        return mRecyclerViewItems2;
    }

    /**
     * Attaches the grid click handler. Picks at positions divisible by three try to show the
     * interstitial first; other positions, or any pick with no ad loaded, go straight to
     * addBgItem.
     */
    private void initEvent3() {
        bgadapter.setOnItemClickListener(new offMainStadapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // True for 0, 3, 6 and so on; position 4 skips the ad, while position 6 shows it
                // if one is loaded.
                if (position % 3 == 0) {
                    if(mInterstitialAd.isLoaded()) {
                    displayInterstitial();
                   // This listener defers the pick: addBgItem runs only when the interstitial is
                   // closed, followed by a request for the next ad.
                   mInterstitialAd.setAdListener(new AdListener() {
                       @Override
                       public void onAdLoaded() {
                           // Code to be executed when an ad finishes loading.
                           Log.i("Ads", "onAdLoaded");
                       }

                       @Override
                       public void onAdFailedToLoad(int errorCode) {
                           // Code to be executed when an ad request fails.
                           Log.i("Ads", "onAdFailedToLoad");
                       }

                       @Override
                       public void onAdOpened() {
                           // Code to be executed when the ad is displayed.
                           Log.i("Ads", "onAdOpened");
                       }

                       @Override
                       public void onAdLeftApplication() {
                           // Code to be executed when the user has left the app.
                           Log.i("Ads", "onAdLeftApplication");
                       }

                       @Override
                       public void onAdClosed() {
                           addBgItem(position);
                           loadIntAdd();
                       }

                   });
                    }else{
                        // No ad is ready, so the pick goes through at once and no reload is
                        // requested here.
                        addBgItem(position);
                    }

            }else {
                addBgItem(position);
            }

    }
    });
    }

    /**
     * Requests the next interstitial with a fresh AdRequest after one has been closed.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        Log.d("appp load", "loading 1");
    }

    /**
     * Shows the interstitial when it is ready; otherwise it starts a load unless one is already in
     * progress, so repeated calls do not stack requests.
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
     * Decodes the drawable resource whose id is the argument and forwards the bitmap to
     * addBgItem(Bitmap).
     */
    private void addBgItem(int position) {
        addBgItem(BitmapFactory.decodeResource(
                getResources(),
                position));
    }

    /** Picks a decoded drawable, or an online picture already loaded. */
    @Override
    public void addBgItem(Bitmap picture) {
        // The whole cache directory is cleared before each pick; deleteCache swallows any failure,
        // so the pick continues.
        deleteCache(context);

        // The picked bitmap is handed on through this static field; the intent below carries no
        // extras.
        Const.stickerbmp = picture;

        float density = getResources().getDisplayMetrics().density;

        Matrix matrix = new Matrix();
        Const.nav = 0;
        Const.bglock = 1;
        Const.stickval = 1;
        Const.sti = 0;
        Intent intstick = new Intent(getApplication(), ColorsView.class);
        // ActivityOptions.makeCustomAnimation needs API 16; older devices start ColorsView without
        // the zoom animation.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivity(intstick, ActivityOptions.makeCustomAnimation(context,R.anim.zoom_in, R.anim.zoom_out).toBundle());
        } else {

            startActivity(intstick);
        }
        // Finishing removes this screen from the back stack, so leaving ColorsView does not return
        // here.
        this.finish();
    }

    /**
     * Deletes the app's cache directory, the directory itself included, and ignores any exception
     * raised on the way.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory.
     * The first failed child stops the walk and returns false, leaving the rest in place. Returns
     * false for null or for a path that is neither a file nor a directory, such as one that does
     * not exist.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // list() returns null on an I/O error; the loop would then throw, and deleteCache
            // catches it.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is now empty so delete it
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Connectivity check nested as a static helper; it returns true only when the active network
     * is Wi-Fi or mobile data.
     */
    public static class InternetConnection {

        /**
         * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null and false; an active network of any other type, such as
            // Ethernet, falls through to the final false.
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork != null) {
                // connected to the internet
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
     * Column count from screen width: widthPixels / density is the width in dp, and each column
     * gets 100 dp.
     */
    public static class Utility {
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            // For 1080 px at density 3.0: 360 dp / 100 = 3.6, cast down to 3. Screens under 100 dp
            // wide give 0.
            return (int) (screenWidthDp / 100);
        }
    }

    /**
     * Scales a bitmap so its longer side becomes maxSize while keeping its aspect ratio.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        float bitmapRatio = (float) originalWidth / originalHeight;
        int resizedWidth = maxSize;
        int resizedHeight = maxSize;

        // the longer side is scaled to maxSize, keeping the aspect ratio
        if (bitmapRatio > 1) {
            // Landscape: 400 x 200 with maxSize 100 gives a ratio of 2.0, so width 100 and height
            // 50.
            resizedHeight = (int) (maxSize / bitmapRatio);
        } else {
            // Portrait or square: 200 x 400 gives a ratio of 0.5 and width 50; a square keeps
            // maxSize on both sides.
            resizedWidth = (int) (maxSize * bitmapRatio);
        }
        // Passing true asks for filtering while scaling, which smooths the result.
        return Bitmap.createScaledBitmap(image, resizedWidth, resizedHeight, true);
    }

    /**
     * Loads one native ad into the addslay1 slot through the shared builder. Each flag registers a
     * listener for that ad kind, and whichever kind arrives replaces whatever the slot held.
     * Passing false for both returns before any request.
     */
    private void refreshAd(boolean requestAppInstallAds, boolean requestContentAds) {
        if (!requestAppInstallAds && !requestContentAds) {
            return;
        }

        Log.d("requestAppInstallAds: " + requestAppInstallAds, "requestAppInstallAds: " + requestAppInstallAds);

        if (requestAppInstallAds) {
            builder.forAppInstallAd(
                    new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            NativeAppInstallAdView adView =
                                    (NativeAppInstallAdView) getLayoutInflater()
                                            .inflate(R.layout.small_app_install, null);
                            populateAppInstallAdView(ad, adView);
                            // removeAllViews keeps the slot down to a single ad view if the
                            // callback runs again.
                            adds1.removeAllViews();
                            adds1.addView(adView);
                        }
                    });
        }

        if (requestContentAds) {
            builder.forContentAd(
                    new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd ad) {
                            NativeContentAdView adView =
                                    (NativeContentAdView) getLayoutInflater()
                                            .inflate(R.layout.smal_content, null);
                            populateContentAdView(ad, adView);
                            adds1.removeAllViews();
                            adds1.addView(adView);

                        }
                    });
        }

        // Video ads start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Failures are ignored, so the slot keeps its layout content when no ad loads.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds an app-install ad to its inflated view: headline, body and call-to-action text, then
     * either the video or the first image, and finally the ad itself.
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

        MediaView mainMediaView = (MediaView) adView.findViewById(R.id.appinstall_media);

        ImageView mainImage = (ImageView) adView.findViewById(R.id.appinstall_image);

        // With video, the MediaView shows it and the static image is hidden; without video, the
        // reverse.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mainMediaView);
            mainImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImage);
            mainMediaView.setVisibility(View.GONE);
            // Assumes at least one image; an empty image list would throw
            // IndexOutOfBoundsException here.
            mainImage.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());

        }

        // setNativeAd comes last, after all asset views are registered, so the SDK sees the
        // complete view when it starts tracking impressions and clicks.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds a content ad the same way, without a video branch; the image is filled only when the
     * ad has one.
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

        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeContentAd);
    }

}
